/*
 * Shows a song's chord sheet as full-screen HTML text and can scroll it automatically. loadData
 * reads a tone level and the sheet from the intent and shows the sheet at once. If a level is
 * given, it starts a TransposeTask, and that task's result replaces the text. The play button
 * toggles isScrolling and starts or stops a chain of short ObjectAnimator steps, each started from
 * the previous step's onAnimationEnd. The plus and minus buttons change each step's duration.
 * isScrolling and mAutoScrollAnimator are shared by onClick, the animator listener and onDestroy.
 */
package com.solnotec.fullscreensong;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import com.solnotec.BaseActivity;
import com.solnotec.Constants;
import com.solnotec.R;
import com.solnotec.widget.textview.FontIcon;
import com.solnotec.widget.textview.ScrollTextView;

import rx.functions.Action1;

public class FullScreenSongActivity extends BaseActivity implements View.OnClickListener {

    //limit max is 100, and min is 500
    public static final int MAX_SPEED = 100;
    public static final int MIN_SPEED = 500;
    /**
     * Each plus or minus press changes the step duration by this many milliseconds; plus subtracts
     * it, so a shorter step means faster scrolling.
     */
    public static final int SCROLL_ACCELERATE = 100;
    /**
     * Pixels moved per animation step; at the default 300 ms per step the text advances 5 px every
     * 300 ms.
     */
    public static final int SCROLL_DISTANCE = 5;

    private ScrollTextView mTvLyric;
    private ObjectAnimator mAutoScrollAnimator;
    /**
     * Duration in milliseconds of each 5 px step, kept between MAX_SPEED and MIN_SPEED by
     * accelerateScrollSpeed; scroll() also uses it as its pixel jump per pass.
     */
    private int mScrollSpeed = 300;
    private int mLevel;
    private boolean isScrolling;
    private boolean isScrollEnabled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is added, so this and the fullscreen
        // flag come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Keeps the display awake while the song is read or auto-scrolled.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_full_screen_song;
    }

    @Override
    public void initGUI() {
        mTvLyric = (ScrollTextView) findViewById(R.id.tv_lyric);
    }

    @Override
    public void addEventListener() {
        findViewById(R.id.fi_play).setOnClickListener(this);
        findViewById(R.id.fi_minus).setOnClickListener(this);
        findViewById(R.id.fi_plus).setOnClickListener(this);
        findViewById(R.id.fi_fullscreen).setOnClickListener(this);
        // Relies on initGUI having set mTvLyric; the movement method lets the user drag the text
        // by hand as well.
        mTvLyric.setMovementMethod(new ScrollingMovementMethod());

    }

    @Override
    public void loadData() {
        // -1 when no tone extra is sent, which skips transposition below.
        mLevel = getIntent().getIntExtra(Constants.TONE_INTENT, -1);
        String chordsContent = getIntent().getStringExtra(Constants.CHORDS_INTENT);
        // Removes literal backslash-n and backslash-t character pairs from the text before it is
        // parsed as HTML.
        String htmlAsString = chordsContent.replace("\\n", "").replace("\\t", "");

        // The untransposed sheet appears at once; a transposed one replaces it when the background
        // task finishes.
        loadSong(htmlAsString);

        if (mLevel > -1) {
            transposeSong(chordsContent, mLevel);
        }
    }

    final void loadSong(String htmlAsString) {
        mTvLyric.setText(Html.fromHtml(htmlAsString));
    }

    /**
     * Transpose song from original song key to another
     */
    private void transposeSong(final String chordContent, final int level) {
        if (chordContent != null) {
            // The callback runs from onPostExecute on the main thread, so it can set the view's
            // text directly.
            TransposeTask transposeTask = new TransposeTask(chordContent, level, new Action1<String>() {
                @Override
                public void call(String decodedChords) {
                    loadSong(decodedChords);
                }
            });
            transposeTask.execute();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fi_play:
                if (isScrolling) {
                    // The flag is flipped before stopScroll so that the onAnimationEnd fired by
                    // end() sees false and does not queue another step.
                    isScrolling = !isScrolling;
                    ((FontIcon) v).setText(R.string.ic_play);
                    stopScroll();
                } else {
                    isScrolling = !isScrolling;
                    ((FontIcon) v).setText(R.string.ic_pause);
                    startScroll();
                }
                break;

            case R.id.fi_fullscreen:
                finish();
                break;
            case R.id.fi_plus:
                accelerateScrollSpeed(-SCROLL_ACCELERATE);
                break;

            case R.id.fi_minus:
                accelerateScrollSpeed(SCROLL_ACCELERATE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        scroll();
    }

    @Override
    protected void onDestroy() {
        // A screen closed while scrolling ends its chain of scroll steps with it.
        isScrolling = false;
        if (mAutoScrollAnimator != null) {
            mAutoScrollAnimator.cancel();
        }
        super.onDestroy();
    }

    private void scroll() {
        mTvLyric.post(new Runnable() {
            public void run() {
                // Each pass jumps mScrollSpeed pixels, sleeps 50 ms on the UI thread, then reposts
                // itself; it stops once isScrollEnabled is false or scrollY reaches the view's
                // measured height.
                if (isScrollEnabled && mTvLyric.getScrollY() < mTvLyric.getMeasuredHeight()) {
                    mTvLyric.scrollTo(mTvLyric.getScrollX(), mTvLyric.getScrollY() + mScrollSpeed);
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    scroll();
                }
            }
        });
    }

    public void startScroll() {
        // Animates scrollY from its current value to 5 px further; for example, at scrollY 40 and
        // speed 300 the text reaches 45 after 300 ms.
        mAutoScrollAnimator = ObjectAnimator.ofInt(mTvLyric, "scrollY", mTvLyric.getScrollY() + SCROLL_DISTANCE);
        mAutoScrollAnimator.setInterpolator(new LinearInterpolator());
        mAutoScrollAnimator.setDuration(mScrollSpeed);
        mAutoScrollAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restarting here chains one step after another from the new position until
                // isScrolling goes false.
                if (isScrolling) {
                    startScroll();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAutoScrollAnimator.start();
    }

    public void stopScroll() {
        // Expects startScroll to have created mAutoScrollAnimator before this is called.
        mTvLyric.clearAnimation();
        mTvLyric.animate().cancel();

        // end() jumps to the step's final position and fires onAnimationEnd, which then sees
        // isScrolling already false.
        mAutoScrollAnimator.end();
        mAutoScrollAnimator.cancel();
    }

    public void accelerateScrollSpeed(int accelerate) {
        // Applies the change only if the result stays within 100 to 500 ms; from 300, two plus
        // presses give 100, and a third, which would give 0, is ignored.
        if (mScrollSpeed + accelerate <= MIN_SPEED && mScrollSpeed + accelerate >= MAX_SPEED) {
            mScrollSpeed += accelerate;
        }
    }
}

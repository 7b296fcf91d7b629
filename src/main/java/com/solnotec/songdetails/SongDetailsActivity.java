package com.solnotec.songdetails;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnotec.BaseActivity;
import com.solnotec.Constants;
import com.solnotec.HarpaApplication;
import com.solnotec.Navigator;
import com.solnotec.R;
import com.solnotec.data.model.Song;
import com.solnotec.data.source.RepositoryDecorator;
import com.solnotec.fullscreensong.FullScreenSongActivity;
import com.solnotec.fullscreensong.TransposeTask;
import com.solnotec.util.ChordUtils;

import javax.inject.Inject;

/**
 * Shows one song's chords with a favourite star, a tone control that transposes a semitone at a
 * time, a button to the full-screen view and play/pause of the song's mp3. The song and its
 * favourite state arrive in the Navigator.EXTRA_ARGS bundle.
 */
public class SongDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Semitones in an octave; the level wraps from 11 back to 0 and from 0 down to 11.
     */
    static final int TONE_LEVELS = 12;

    @Inject
    RepositoryDecorator mRepository;

    private Song mSong;
    private boolean isFavorite;
    /**
     * Semitones the shown chords are moved up from the original key; 0 shows the song as stored.
     */
    private int mLevel;
    /**
     * The content with the escaped \n and \t removed, ready for Html.fromHtml.
     */
    private String mHtmlContent;
    /**
     * The song's key: its first chord, or null when the content has none.
     */
    private String mFirstChord;

    private TextView mTvContent;
    private TextView mTvTone;
    private ImageView mIvFavorite;
    private TextView mFiPlay;
    private MediaPlayer mMediaPlayer;
    private boolean isPlayerPrepared;

    @Override
    public int setLayout() {
        return R.layout.activity_song_details;
    }

    /**
     * Injection runs first; the song is read before the toolbar, which takes its title.
     */
    @Override
    public void initGUI() {
        ((HarpaApplication) getApplication()).getHarpaGraph().inject(this);

        Bundle args = getIntent().getBundleExtra(Navigator.EXTRA_ARGS);
        // Without the app's class loader the bundle cannot rebuild the Parcelable Song when it is
        // read.
        args.setClassLoader(Song.class.getClassLoader());
        mSong = args.getParcelable(Constants.SONG_INTENT);
        isFavorite = args.getBoolean(Constants.IS_FAVORITE_INTENT);

        initToolbar(mSong.getTitle());
        mTvContent = (TextView) findViewById(R.id.tv_song_content);
        mTvTone = (TextView) findViewById(R.id.tv_tone);
        mIvFavorite = (ImageView) findViewById(R.id.iv_favorite);
        mFiPlay = (TextView) findViewById(R.id.fi_play_song);
    }

    @Override
    public void addEventListener() {
        mIvFavorite.setOnClickListener(this);
        mFiPlay.setOnClickListener(this);
        findViewById(R.id.btn_tone_up).setOnClickListener(this);
        findViewById(R.id.btn_tone_down).setOnClickListener(this);
        findViewById(R.id.btn_fullscreen).setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // Same clean-up as FullScreenSongActivity before the HTML is parsed.
        mHtmlContent = mSong.getContent().replace("\\n", "").replace("\\t", "");
        mFirstChord = ChordUtils.getFirstChord(mHtmlContent);
        showFavorite();
        showSong();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_favorite:
                toggleFavorite();
                break;
            case R.id.btn_tone_up:
                // Example: level 11 goes up to 0.
                mLevel = (mLevel + 1) % TONE_LEVELS;
                showSong();
                break;
            case R.id.btn_tone_down:
                // TONE_LEVELS is added first because Java's % keeps the sign of a negative
                // operand; 0 goes down to (0 + 11) % 12 = 11.
                mLevel = (mLevel + TONE_LEVELS - 1) % TONE_LEVELS;
                showSong();
                break;
            case R.id.btn_fullscreen:
                openFullScreen();
                break;
            case R.id.fi_play_song:
                handlePlaySong();
                break;
        }
    }

    private void toggleFavorite() {
        isFavorite = !isFavorite;
        if (isFavorite) {
            mRepository.saveFavoriteSong(mSong.getId());
        } else {
            mRepository.removeFavoriteSong(mSong.getId());
        }
        showFavorite();
    }

    private void showFavorite() {
        mIvFavorite.setImageResource(isFavorite ? R.drawable.ic_star_yellow : R.drawable.ic_star);
    }

    /**
     * Shows the key for the current level, and the chords: level 0 at once, any other level once
     * TransposeTask returns. A result is dropped if the level changed meanwhile, so a slow task
     * never overwrites a newer choice.
     */
    private void showSong() {
        mTvTone.setText(getString(R.string.songdetails_tone,
                mFirstChord == null ? "-" : ChordUtils.changeTone(mFirstChord, mLevel)));
        if (mLevel == 0) {
            loadSong(mHtmlContent);
        } else {
            // The level at request time, compared with mLevel when the result arrives.
            final int level = mLevel;
            new TransposeTask(mSong.getContent(), level, decodedChords -> {
                if (level == mLevel) {
                    loadSong(decodedChords);
                }
            }).execute();
        }
    }

    private void loadSong(String htmlAsString) {
        mTvContent.setText(Html.fromHtml(htmlAsString));
    }

    /**
     * FullScreenSongActivity reads -1 as "not transposed", so level 0 is sent as -1.
     */
    private void openFullScreen() {
        Intent intent = new Intent(this, FullScreenSongActivity.class);
        intent.putExtra(Constants.CHORDS_INTENT, mSong.getContent());
        intent.putExtra(Constants.TONE_INTENT, mLevel == 0 ? -1 : mLevel);
        intent.putExtra(Constants.SONG_TITLE_INTENT, mSong.getTitle());
        startActivity(intent);
    }

    /**
     * The first press prepares the player and starts it once prepared; later presses pause and
     * resume. Presses while it is still preparing are ignored.
     */
    private void handlePlaySong() {
        // No player means none was made yet or it was released after an error, so the press
        // prepares a new one.
        if (mMediaPlayer == null) {
            preparePlayer();
        } else if (isPlayerPrepared) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mFiPlay.setText(R.string.ic_play);
            } else {
                mMediaPlayer.start();
                mFiPlay.setText(R.string.ic_pause);
            }
        }
    }

    /**
     * Plays the downloaded file when there is one, else streams the audio URL.
     */
    private void preparePlayer() {
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(mp -> {
                // Set before start so the following presses pause and resume instead of being
                // ignored.
                isPlayerPrepared = true;
                mp.start();
                mFiPlay.setText(R.string.ic_pause);
            });
            // The player stays prepared after completion, so the next press calls start and plays
            // again from the beginning.
            mMediaPlayer.setOnCompletionListener(mp -> mFiPlay.setText(R.string.ic_play));
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                showPlayError();
                // Returning true marks the error handled, so the completion listener is not called
                // as well.
                return true;
            });
            mMediaPlayer.setDataSource(mSong.isDownloadedMp3() ? mSong.getLocalMp3Link() : mSong.getAudioUrl());
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A missing file or URL, or a source the player refuses, only costs the audio.
            showPlayError();
        }
    }

    private void showPlayError() {
        // Released and nulled so the next press builds a fresh player.
        releasePlayer();
        mFiPlay.setText(R.string.ic_play);
        showAlert(R.string.songdetails_error_play);
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        isPlayerPrepared = false;
    }

    @Override
    protected void onDestroy() {
        // Releases the player's resources and stops playback before the activity goes.
        releasePlayer();
        super.onDestroy();
    }
}

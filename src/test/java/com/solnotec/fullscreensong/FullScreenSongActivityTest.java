package com.solnotec.fullscreensong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.solnotec.Constants;
import com.solnotec.R;
import com.solnotec.TestHost;
import com.solnotec.widget.textview.ScrollTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FullScreenSongActivityTest {

    /**
     * The length of one frame; runFrames moves the clock by this step.
     */
    private static final long FRAME = ShadowChoreographer.getFrameDelay().toMillis();

    /**
     * Non-breaking spaces between the chords; lyric() turns them into single spaces for
     * comparison.
     */
    private static final String GAP = "\u00A0 \u00A0 \u00A0 ";

    /**
     * Opens the screen as the song details screen does, with a song long enough to scroll. The
     * frames wait for the test's clock: with the default, the endless chain of scroll animations
     * would advance the clock by itself and never let the looper go idle.
     */
    private static ActivityController<FullScreenSongActivity> launch(int level) {
        ShadowChoreographer.setPaused(true);
        StringBuilder song = new StringBuilder();
        // Eighty verses make the text taller than the view, so there is room to scroll.
        for (int i = 1; i <= 80; i++) {
            song.append("<p><b>C").append(GAP).append("F").append(GAP).append("G7</b><br>Verso ")
                    .append(i).append("</p>");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenSongActivity.class)
                .putExtra(Constants.CHORDS_INTENT, song.toString())
                .putExtra(Constants.TONE_INTENT, level)
                .putExtra(Constants.SONG_TITLE_INTENT, "Hino");
        ActivityController<FullScreenSongActivity> screen = Robolectric.buildActivity(FullScreenSongActivity.class, intent)
                .setup();
        // Runs the work posted during setup.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static String lyric(FullScreenSongActivity activity) {
        return lyricView(activity).getText().toString().replace('\u00A0', ' ').replaceAll(" +", " ");
    }

    private static ScrollTextView lyricView(FullScreenSongActivity activity) {
        return (ScrollTextView) activity.findViewById(R.id.tv_lyric);
    }

    private static void press(FullScreenSongActivity activity, int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
        }
    }

    private static void runFrames(long millis) {
        // Moves one frame at a time, e.g. 3000 ms takes 3000 / FRAME steps, rounded up.
        for (long t = 0; t < millis; t += FRAME) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME));
        }
    }

    /**
     * How far the lyric scrolls while playing for the given time, frame by frame; playing stops
     * afterwards.
     */
    private static int scrolledWhilePlaying(FullScreenSongActivity activity, long millis) {
        int start = lyricView(activity).getScrollY();
        press(activity, R.id.fi_play, 1);
        runFrames(millis);
        int scrolled = lyricView(activity).getScrollY() - start;
        // The second press stops playing, so the next measurement starts from rest.
        press(activity, R.id.fi_play, 1);
        return scrolled;
    }

    @Test
    public void showsTransposedChordsScrollsWhilePlayingAndExitCloses() {
        FullScreenSongActivity activity = launch(2).get();
        // The transposed text is posted back by TransposeTask; with paused frames the clock must
        // move for it to arrive.
        TestHost.idleUntil(() -> {
            // Moves one frame each pass, since paused frames leave the clock where it is.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME));
            return lyric(activity).contains("D G A7\nVerso 1\n");
        });
        // The chords as written are gone.
        assertFalse(lyric(activity).contains("C F G7"));

        int normal = scrolledWhilePlaying(activity, 3000);
        assertTrue(normal > 0);
        int paused = lyricView(activity).getScrollY();
        // While stopped, the position holds for three seconds.
        runFrames(3000);
        assertEquals(paused, lyricView(activity).getScrollY());

        press(activity, R.id.fi_plus, 1);
        // Plus makes it faster than normal; minus twice makes it slower.
        assertTrue(scrolledWhilePlaying(activity, 3000) > normal);
        press(activity, R.id.fi_minus, 2);
        assertTrue(scrolledWhilePlaying(activity, 3000) < normal);

        press(activity, R.id.fi_fullscreen, 1);
        assertTrue(activity.isFinishing());
    }

    /** Closed while scrolling, the screen scrolls no more. */
    @Test
    public void closingWhileScrollingEndsTheScroll() {
        ActivityController<FullScreenSongActivity> screen = launch(-1);
        press(screen.get(), R.id.fi_play, 1);
        runFrames(1000);
        press(screen.get(), R.id.fi_fullscreen, 1);
        // Run through to destroy; an animator left running would still move the view.
        screen.pause().stop().destroy();
        int closed = lyricView(screen.get()).getScrollY();
        runFrames(3000);
        assertEquals(closed, lyricView(screen.get()).getScrollY());
    }

    /**
     * Without a level the chords stay as written. Plus and minus stop at 100 and 500 ms a step:
     * a further press changes nothing.
     */
    @Test
    public void untransposedAndSpeedStaysWithinItsRange() {
        FullScreenSongActivity activity = launch(-1).get();
        assertTrue(lyric(activity).contains("C F G7\nVerso 1\n"));

        // Two presses are enough to reach the 100 ms limit.
        press(activity, R.id.fi_plus, 2);
        int fastest = scrolledWhilePlaying(activity, 3000);
        press(activity, R.id.fi_plus, 1);
        // A 5 px tolerance for frame rounding.
        assertEquals(fastest, scrolledWhilePlaying(activity, 3000), 5);

        // Four presses take 100 ms to the 500 ms limit, at 100 ms a press.
        press(activity, R.id.fi_minus, 4);
        int slowest = scrolledWhilePlaying(activity, 6000);
        press(activity, R.id.fi_minus, 1);
        assertEquals(slowest, scrolledWhilePlaying(activity, 6000), 5);
        // Per second the fastest scrolls more than three times the slowest (100 against 500 ms a
        // step is five times): fastest / 3 > 1.5 × slowest / 3.
        assertTrue(fastest > 3 * slowest / 2);
        assertTrue(lyric(activity).contains("C F G7\nVerso 1\n"));
    }
}

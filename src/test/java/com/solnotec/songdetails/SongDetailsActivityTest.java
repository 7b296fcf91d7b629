/*
 * Opens SongDetailsActivity the way the hymn list does: it taps a row on the home screen built by
 * HymnScreens and builds the activity from the intent that tap started. It then checks the title,
 * chord text and key, favourite toggling, transposition and the full-screen intent, and audio
 * playback. Text is compared after turning non-breaking spaces and runs of blanks into single
 * spaces. Every click idles the main looper, and transposed content is awaited with
 * TestHost.idleUntil because it changes later than the key label.
 */
package com.solnotec.songdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.solnotec.Constants;
import com.solnotec.Navigator;
import com.solnotec.R;
import com.solnotec.TestHost;
import com.solnotec.fullscreensong.FullScreenSongActivity;
import com.solnotec.home.HomeActivity;
import com.solnotec.hymn.HymnScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SongDetailsActivityTest {

    @Before
    public void syncSongs() {
        // Songs are synced before each test so the hymn list has rows to tap.
        HymnScreens.syncSongs();
    }

    /** Opens a song by tapping its row in the hymn list; song 1 goes "C F C G7 ...". */
    private static SongDetailsActivity openSong(int songNo) {
        HomeActivity home = HymnScreens.launchHome();
        HymnScreens.tap(HymnScreens.shown(home), songNo, false);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SongDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Android refuses to pass on arguments that say they carry file descriptors.
        assertFalse(intent.getBundleExtra(Navigator.EXTRA_ARGS).hasFileDescriptors());
        // Building from the captured intent gives the activity the same extras bundle a real start
        // would.
        return Robolectric.buildActivity(SongDetailsActivity.class, intent).setup().get();
    }

    /** The shown text with its non-breaking spaces and runs of blanks made single spaces. */
    private static String text(SongDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString()
                .replace('\u00A0', ' ').replaceAll(" +", " ");
    }

    private static void click(SongDetailsActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent fullScreen(SongDetailsActivity activity) {
        click(activity, R.id.btn_fullscreen);
        // Takes the intent this activity started and removes it, so each fullScreen call sees only
        // its own.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenSongActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void showsTogglesFavouriteTransposesAndOpensFullScreenWithTheLevel() {
        SongDetailsActivity activity = openSong(1);
        assertEquals("1 - Manhã de Louvor", activity.getSupportActionBar().getTitle());
        assertTrue(text(activity, R.id.tv_song_content).contains("C F C G7\nDesperta, alma"));
        assertEquals("Tom: C", text(activity, R.id.tv_tone));

        click(activity, R.id.iv_favorite);
        // The star click stores the song id at once; the favourite list is read straight from the
        // repository.
        assertEquals(Arrays.asList(1L), HymnScreens.repository().getFavoriteSongIds());

        // Two steps up from C reach D: C F C G7 becomes D G D A7, and Em, Bm and A7 appear in
        // later lines.
        click(activity, R.id.btn_tone_up);
        click(activity, R.id.btn_tone_up);
        assertEquals("Tom: D", text(activity, R.id.tv_tone));
        // The key label has already changed, but the content text changes only after further
        // idling, hence the wait.
        TestHost.idleUntil(() -> text(activity, R.id.tv_song_content).contains("D G D A7\nDesperta"));
        assertTrue(text(activity, R.id.tv_song_content).contains("Bm Em A7 D\nCada manhã"));

        Intent intent = fullScreen(activity);
        // The tone extra is the level, the number of steps up: 2 here.
        assertEquals(2, intent.getIntExtra(Constants.TONE_INTENT, 0));
        // The chords extra still starts at C, so the full-screen screen receives the untransposed
        // text together with the level.
        assertTrue(intent.getStringExtra(Constants.CHORDS_INTENT).startsWith("<p><b>C\u00A0"));
        assertEquals("1 - Manhã de Louvor", intent.getStringExtra(Constants.SONG_TITLE_INTENT));
    }

    /** The level wraps from 0 down to 11, level 0 goes out as -1, the star starts as listed. */
    @Test
    public void toneWrapsAndFavouriteStartsFromTheList() {
        HymnScreens.repository().saveFavoriteSong(1);
        SongDetailsActivity activity = openSong(1);

        // One step down from C wraps to B, and G7 becomes Gb7, the spelling this screen uses.
        click(activity, R.id.btn_tone_down);
        assertEquals("Tom: B", text(activity, R.id.tv_tone));
        TestHost.idleUntil(() -> text(activity, R.id.tv_song_content).contains("B E B Gb7\nDesperta"));
        // The wrapped level is sent as 11, not -1.
        assertEquals(11, fullScreen(activity).getIntExtra(Constants.TONE_INTENT, 0));

        click(activity, R.id.btn_tone_up);
        assertEquals("Tom: C", text(activity, R.id.tv_tone));
        assertTrue(text(activity, R.id.tv_song_content).contains("C F C G7\nDesperta"));
        // Back at level 0 the extra is -1, so the assertion's default of 0 cannot pass because of
        // a missing extra.
        assertEquals(-1, fullScreen(activity).getIntExtra(Constants.TONE_INTENT, 0));

        // The star began filled because song 1 was saved as a favourite before opening, so this
        // click removes it and leaves an empty list.
        click(activity, R.id.iv_favorite);
        assertEquals(Arrays.asList(), HymnScreens.repository().getFavoriteSongIds());
    }

    /**
     * Play prepares the song's audio URL, or its downloaded file once downloaded, then pauses and
     * resumes it; a source the player refuses shows an alert and the next press tries again.
     */
    @Test
    public void playAndPauseTheAudioAndAFailureLeavesTheScreenUsable() throws IOException {
        SongDetailsActivity activity = openSong(1);
        // No media info is registered yet for the song's URL, so ShadowMediaPlayer refuses the
        // source and the error alert shows. Dismissing it lets the next press start over.
        click(activity, R.id.fi_play_song);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.songdetails_error_play), TestHost.alertMessage());
        ShadowDialog.getLatestDialog().dismiss();

        // The MediaInfo gives a 60-second duration and zero preparation delay, so prepare
        // completes at once on the next press.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://songbook.example/mp3/1.mp3"),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // The play button's text is an icon string: pause while playing, play while paused. Three
        // presses go play, pause, resume.
        click(activity, R.id.fi_play_song);
        assertEquals(activity.getString(R.string.ic_pause), text(activity, R.id.fi_play_song));
        click(activity, R.id.fi_play_song);
        assertEquals(activity.getString(R.string.ic_play), text(activity, R.id.fi_play_song));
        click(activity, R.id.fi_play_song);
        assertEquals(activity.getString(R.string.ic_pause), text(activity, R.id.fi_play_song));

        // Song 2 downloaded: its file is in the mp3 folder and the mp3 times are up to date, so the
        // home screen's mp3 sync keeps it marked.
        File mp3 = new File(Constants.MP3_FOLDER, "2.mp3");
        mp3.getParentFile().mkdirs();
        Files.write(mp3.toPath(), new byte[] {1});
        HymnScreens.repository().setLastMp3UpdateTime(1718738400L);
        List<Void> marked = new ArrayList<>();
        HymnScreens.repository().setDownloadedMp3(Arrays.asList(2L), true).subscribe(marked::add);
        // Waits until setDownloadedMp3 has emitted, so song 2 is marked before home opens again.
        TestHost.idleUntil(() -> !marked.isEmpty());
        // Only the local file path is registered, not a URL, so playing song 2 succeeds only if
        // the screen prepares the downloaded file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Constants.MP3_FOLDER + "2.mp3"),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        SongDetailsActivity downloaded = openSong(2);
        click(downloaded, R.id.fi_play_song);
        assertEquals(activity.getString(R.string.ic_pause), text(downloaded, R.id.fi_play_song));
    }

}

/*
 * Drives the offline mp3 flow through HomeActivity under Robolectric, using the server from
 * TestHost.server(): the prompt fragment tagged dialog_fragment, the OfflineSongsFragmentDialog
 * that downloads, and the drawer's download item. setUp syncs songs, grants storage permissions
 * and empties Constants.MP3_FOLDER, so each test starts with no local files. startHome registers
 * fragment callbacks that record the download dialog's text and bar into mProgress when the dialog
 * starts and stops, and can schedule a cancel tap. Tests wait on those records, and on the
 * fragment's removal, through TestHost.idleUntil.
 */
package com.solnotec.offlinesongs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solnotec.Constants;
import com.solnotec.HarpaApplication;
import com.solnotec.R;
import com.solnotec.TestHost;
import com.solnotec.data.model.Song;
import com.solnotec.data.source.Repository;
import com.solnotec.databinding.ActivityHomeBinding;
import com.solnotec.databinding.FragmentOfflinesongsBinding;
import com.solnotec.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The offline mp3 jobs as a user meets them on the home screen, against the API stand-in: the
 * start prompt, the download dialog, the drawer's download item and a removed mp3.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineSongsTest {

    /**
     * The application's repository, taken from its graph in setUp. Tests sync, read and change
     * song state through it directly.
     */
    private Repository mRepo;
    /** The download dialog's progress text and bar, read when it starts and when it stops. */
    private final List<String> mProgress = new ArrayList<>();
    /**
     * When true, startHome's callback posts a tap on the cancel button each time an
     * OfflineSongsFragmentDialog starts. cancelClosesAndStopsDownloads sets it before downloading.
     */
    private boolean mCancelOnStart;

    @Before
    public void setUp() {
        TestHost.server();
        mRepo = ((HarpaApplication) RuntimeEnvironment.getApplication()).getHarpaGraph().getHarpaRepository();
        // A one-element array lets the lambda set a flag that the idleUntil condition can read,
        // because captured locals must be effectively final.
        boolean[] synced = {false};
        mRepo.syncSongs("0").subscribe(songs -> synced[0] = true);
        TestHost.idleUntil(() -> synced[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // listFiles returns null when the folder does not exist, hence the null check in the loop.
        // Only entries directly inside the folder are deleted.
        File[] files = new File(Constants.MP3_FOLDER).listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
    }

    @Test
    public void promptLaterAndNoThanks() {
        HomeActivity home = startHome();
        // Later keeps the prompt flag set, so the second home shows the prompt again. No thanks
        // clears the flag, so the third home has no dialog.
        TestHost.idleUntil(() -> dialog(home) instanceof OfflineInformationDialog);
        dialog(home).getView().findViewById(R.id.btnLater).performClick();
        TestHost.idleUntil(() -> dialog(home) == null);
        assertTrue(mRepo.isShowOfflineMp3Dialog());

        HomeActivity again = startHome();
        TestHost.idleUntil(() -> dialog(again) instanceof OfflineInformationDialog);
        dialog(again).getView().findViewById(R.id.btnNoThanks).performClick();
        TestHost.idleUntil(() -> dialog(again) == null);
        assertFalse(mRepo.isShowOfflineMp3Dialog());

        HomeActivity third = startHome();
        // The absence of a dialog is checked only after a full mp3 sync, so a prompt that would
        // follow the sync has had its chance to appear.
        syncMp3();
        assertNull(dialog(third));
    }

    @Test
    public void downloadFromPromptFetchesEveryMissingMp3() throws Exception {
        downloadFromPrompt();
        // With five songs and none on disk, the dialog starts at 0/5 with the bar at 0 and stops
        // at 5/5 with the bar at 100. The ids concatenate as 12345 in the repository's order.
        assertEquals(Arrays.asList("0/5 0", "5/5 100"), mProgress);
        assertEquals("12345", downloadedIds());
        assertEquals("[1.mp3, 2.mp3, 3.mp3, 4.mp3, 5.mp3]", mp3Files());
        // Compares one downloaded file byte for byte with the file the server serves from
        // stubs/api-server/data/mp3.
        assertArrayEquals(served("3.mp3"), local("3.mp3"));
    }

    @Test
    public void cancelClosesAndStopsDownloads() {
        mCancelOnStart = true;
        downloadFromPrompt();
        // Polls through idleUntil for a full second of wall time, so any download that survived
        // the cancel has time to finish and be recorded.
        long end = System.currentTimeMillis() + 1000;
        TestHost.idleUntil(() -> System.currentTimeMillis() > end);
        // Fewer than five downloaded ids and no 5.mp3 show that the cancel stopped the run before
        // its last song.
        assertTrue(downloadedIds().length() < 5);
        assertFalse(new File(Constants.MP3_FOLDER + "5.mp3").exists());
    }

    @Test
    public void serverErrorShowsTheError() {
        syncMp3();
        boolean[] set = {false};
        // Points song 3 at a link whose download fails with a message containing 404, as the
        // assertions below expect. The flag is set on completion.
        mRepo.setMp3Link(Arrays.asList(3L), Arrays.asList("http://songbook.example/mp3/falta.mp3"))
                .subscribe(v -> { }, e -> { }, () -> set[0] = true);
        TestHost.idleUntil(() -> set[0]);
        downloadFromPrompt();
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error instanceof AlertDialog && error.isShowing());
        assertTrue(((TextView) error.findViewById(android.R.id.message)).getText().toString().contains("404"));
        // Songs 1 and 2 finish before the failing song 3 and stay marked as downloaded. No song
        // after 3 is fetched.
        assertEquals("12", downloadedIds());
    }

    @Test
    public void drawerDownloadSyncsWithProgressThenOpensDialog() {
        // Turning the prompt flag off keeps the OfflineInformationDialog from appearing, so only
        // the drawer path opens a dialog.
        mRepo.setIsShowOfflineMp3Dialog(false);
        HomeActivity home = startHome();
        syncMp3();
        // The home layout's root is the first child of android.R.id.content. Its binding exposes
        // the view model, whose navigate call drives the drawer item.
        ActivityHomeBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0));
        binding.getViewModel().navigate(R.id.item_download_offline);
        // navigate shows a ProgressDialog at once, before any idling, while the mp3 sync runs.
        // That dialog closes when the download fragment appears.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        TestHost.idleUntil(() -> dialog(home) instanceof OfflineSongsFragmentDialog);
        assertFalse(progress.isShowing());
        TestHost.idleUntil(() -> dialog(home) == null);
        assertEquals("12345", downloadedIds());

        // With the server now failing, the second navigate closes its progress dialog and shows an
        // AlertDialog instead of the download fragment.
        TestHost.server().setFailure("Falha no servidor");
        binding.getViewModel().navigate(R.id.item_download_offline);
        Dialog again = ShadowDialog.getLatestDialog();
        TestHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(again.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void removedMp3IsDownloadedAgainAfterNextSync() throws Exception {
        downloadFromPrompt();
        // 1.mp3 is overwritten with one byte and 2.mp3 is removed. The second run counts the four
        // files present, so it starts at 4/5 with the bar at 80 and fetches only 2.mp3. The
        // one-byte 1.mp3 is left as it is.
        Files.write(new File(Constants.MP3_FOLDER + "1.mp3").toPath(), new byte[] {1});
        assertTrue(new File(Constants.MP3_FOLDER + "2.mp3").delete());
        downloadFromPrompt();
        assertEquals(Arrays.asList("4/5 80", "5/5 100"), mProgress);
        assertArrayEquals(served("2.mp3"), local("2.mp3"));
        assertArrayEquals(new byte[] {1}, local("1.mp3"));

        for (File file : new File(Constants.MP3_FOLDER).listFiles()) {
            file.delete();
        }
        // With the folder itself removed, a sync from the last update time reports all five songs
        // as missing.
        assertTrue(new File(Constants.MP3_FOLDER).delete());
        int[] missing = {-1};
        // syncMp3 emits the songs it found missing. The value -1 means nothing has been emitted
        // yet, because a list of size zero is a valid answer.
        mRepo.syncMp3(mRepo.getLastMp3UpdateTime()).subscribe(songs -> missing[0] = songs.size());
        TestHost.idleUntil(() -> missing[0] >= 0);
        assertEquals(5, missing[0]);
    }

    /** Starts home, waits for the prompt, taps "download" and waits until the download dialog has closed. */
    private void downloadFromPrompt() {
        HomeActivity home = startHome();
        TestHost.idleUntil(() -> dialog(home) instanceof OfflineInformationDialog);
        // Cleared after the prompt appears and before the tap, so mProgress holds only this run's
        // two records: start and stop.
        mProgress.clear();
        dialog(home).getView().findViewById(R.id.btnDownload).performClick();
        // Two records mean the download dialog has both started and stopped. The null check makes
        // sure the fragment has also left the manager.
        TestHost.idleUntil(() -> mProgress.size() == 2 && dialog(home) == null);
    }

    private HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The false argument limits reporting to this manager's own fragments, not those of nested
        // child managers.
        home.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentStarted(FragmentManager fm, Fragment f) {
                // Every started fragment is passed in, and readProgress ignores all but the
                // download dialog.
                readProgress(f);
                if (mCancelOnStart && f instanceof OfflineSongsFragmentDialog) {
                    FragmentOfflinesongsBinding binding = DataBindingUtil.getBinding(f.getView());
                    // The tap comes as a later message, after the first download has begun.
                    new Handler(Looper.getMainLooper()).post(binding.cancelButton::performClick);
                }
            }

            @Override
            public void onFragmentStopped(FragmentManager fm, Fragment f) {
                readProgress(f);
            }
        }, false);
        return home;
    }

    private void readProgress(Fragment f) {
        if (f instanceof OfflineSongsFragmentDialog) {
            // executePendingBindings pushes the view model's current values into the views before
            // they are read; otherwise bound values are applied later.
            DataBindingUtil.getBinding(f.getView()).executePendingBindings();
            ViewGroup root = (ViewGroup) f.getView();
            // Takes the root's first child as the progress text and its second as the bar, giving
            // entries such as "4/5 80". Reordering the layout's children breaks this.
            mProgress.add(((TextView) root.getChildAt(0)).getText() + " " + ((ProgressBar) root.getChildAt(1)).getProgress());
        }
    }

    /** Runs an mp3 sync of its own to its end, after the one home started. */
    private void syncMp3() {
        boolean[] done = {false};
        mRepo.syncMp3(mRepo.getLastMp3UpdateTime()).subscribe(songs -> done[0] = true);
        TestHost.idleUntil(() -> done[0]);
    }

    private String downloadedIds() {
        StringBuilder ids = new StringBuilder();
        // Relies on getDownloadedSongs emitting inside subscribe, because the builder is read
        // right after with no idling.
        mRepo.getDownloadedSongs().subscribe(songs -> {
            for (Song song : songs) {
                ids.append(song.getId());
            }
        });
        return ids.toString();
    }

    private static String mp3Files() {
        // list returns null when the folder is missing, so this is called only after a download
        // has created the folder.
        String[] names = new File(Constants.MP3_FOLDER).list();
        Arrays.sort(names);
        return Arrays.toString(names);
    }

    private static byte[] served(String name) throws IOException {
        return Files.readAllBytes(Paths.get("stubs/api-server/data/mp3", name));
    }

    private static byte[] local(String name) throws IOException {
        return Files.readAllBytes(Paths.get(Constants.MP3_FOLDER, name));
    }

    private static Fragment dialog(HomeActivity home) {
        // Every dialog in these flows is looked up by the tag dialog_fragment; null means none is
        // attached.
        return home.getSupportFragmentManager().findFragmentByTag("dialog_fragment");
    }
}

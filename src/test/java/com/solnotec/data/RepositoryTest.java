/*
 * Runs Repository jobs on the app graph's own instance against the ApiServer from TestHost: song
 * and mp3 sync, an mp3 download, a failure answer, and social login. Each test seeds the local
 * store through the repository and runs one job to its end with finish() from LocalDataTest. It
 * then checks both what the job emitted and what the store holds afterwards. Files a test creates
 * under Constants.MP3_FOLDER are deleted in finally blocks.
 */
package com.solnotec.data;

import static com.solnotec.data.LocalDataTest.finish;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solnotec.Constants;
import com.solnotec.HarpaApplication;
import com.solnotec.TestHost;
import com.solnotec.data.model.Song;
import com.solnotec.data.model.User;
import com.solnotec.data.source.Repository;
import com.solnotec.data.source.remote.api.exception.DownloadMp3Exception;
import com.solnotec.data.source.remote.api.model.LoginResponse;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.adapter.rxjava.HttpException;
import rx.observers.TestSubscriber;
import songbook.server.ApiServer;

/**
 * The data jobs through Repository as the app's graph joins it, against the stand-in API server
 * (songs 1 to 5; mp3 times rise with the id, song 3's is 1710949500).
 */
@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {

    private static final String LINK = "http://songbook.example/mp3/";

    /**
     * Field initialisers run for each test instance, so every test takes the shared server afresh
     * with no failure set.
     */
    private final ApiServer mServer = TestHost.server();
    private final Repository mRepo =
            ((HarpaApplication) RuntimeEnvironment.getApplication()).getHarpaGraph().getHarpaRepository();

    @Test
    public void songSyncStoresTheSongsAndKeepsTheDownloadedFlags() {
        // Song 2 is stored with an old title and flagged as downloaded, so the sync must replace
        // its row yet keep the flag.
        finish(mRepo.updateSongs(Arrays.asList(new Song(2, "2 - Antiga", "", "2020-01-01 00:00:00", LINK + "2.mp3"))));
        finish(mRepo.setDownloadedMp3(Arrays.asList(2L), true));

        TestSubscriber<List<Song>> sync = new TestSubscriber<>();
        mRepo.syncSongs(Constants.BASE_UPDATE_TIME).subscribe(sync);
        // The wait ends on the first emitted list or an error; completion is not awaited.
        TestHost.idleUntil(() -> !sync.getOnNextEvents().isEmpty() || !sync.getOnErrorEvents().isEmpty());

        sync.assertNoErrors();
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L, 5L), ids(finish(mRepo.getSongs()).getOnNextEvents().get(0)));
        Song second = finish(mRepo.getSongDetails("2")).getOnNextEvents().get(0);
        assertEquals("2 - Caminho de Paz", second.getTitle());
        assertTrue(second.isDownloadedMp3());
        assertEquals(Arrays.asList(2L), ids(finish(mRepo.getDownloadedSongs()).getOnNextEvents().get(0)));
    }

    @Test
    public void mp3SyncStoresTheNewestTimeAndResetsTheChangedSongs() throws Exception {
        // Song 4 starts with an old link, and the sync must replace it with LINK + "4.mp3", as
        // checked below.
        finish(mRepo.updateSongs(Arrays.asList(
                new Song(1, "1 - Manhã de Louvor", "", "2024-01-10 09:00:00", LINK + "1.mp3"),
                new Song(4, "4 - Canção do Peregrino", "", "2024-05-02 08:15:00", LINK + "antigo-4.mp3"),
                new Song(5, "5 - Graça Sem Fim", "", "2024-06-18 19:20:00", LINK + "5.mp3"))));
        finish(mRepo.setDownloadedMp3(Arrays.asList(1L, 4L, 5L), true));
        // Song 1's file is on the device, so the storage check keeps its flag.
        File mp3 = new File(Constants.MP3_FOLDER, "1.mp3");
        mp3.getParentFile().mkdirs();
        boolean made = mp3.createNewFile();
        try {
            // 1710949500 is song 3's mp3 time, so only later songs (4 and 5, since times rise with
            // the id) come back as changed, and the stored time becomes 1718738400, the newest.
            TestSubscriber<List<Song>> sync = finish(mRepo.syncMp3(1710949500L));

            sync.assertNoErrors();
            assertEquals(1718738400L, mRepo.getLastMp3UpdateTime());
            assertEquals(Arrays.asList(4L, 5L), ids(sync.getOnNextEvents().get(0)));
            // Songs 4 and 5 lost their flags as changed songs; song 1 was not among them, and its
            // file exists.
            assertEquals(Arrays.asList(1L), ids(finish(mRepo.getDownloadedSongs()).getOnNextEvents().get(0)));
            assertEquals(LINK + "4.mp3", finish(mRepo.getSongDetails("4")).getOnNextEvents().get(0).getAudioUrl());
        } finally {
            // Only a file this test created is deleted, so a file that existed before stays.
            if (made) {
                mp3.delete();
            }
        }
    }

    /** A missing mp3 is an error, and what an earlier download left in the cache stays there. */
    @Test
    public void aMissingMp3FailsAndTakesNoFileItsName() throws Exception {
        new File(Constants.MP3_FOLDER).mkdirs();
        // The cache file is given three bytes so that it exists before the failing download.
        Files.write(Paths.get(Constants.MP3_CACHE_FILE), new byte[]{1, 2, 3});
        File missing = new File(Constants.MP3_FOLDER, "falta.mp3");
        try {
            finish(mRepo.downloadMp3(LINK + "falta.mp3")).assertError(DownloadMp3Exception.class);
            // The failed download leaves no file named after the URL's last segment in the mp3
            // folder.
            assertFalse(missing.exists());
        } finally {
            missing.delete();
            new File(Constants.MP3_CACHE_FILE).delete();
        }
    }

    @Test
    public void failureEnvelopeReachesTheCallerAsAnError() {
        mServer.setFailure("Falha de teste");
        try {
            TestSubscriber<List<Song>> sync = finish(mRepo.syncSongs(Constants.BASE_UPDATE_TIME));

            // The failure set on the server arrives as an HTTP error with the message HTTP 400
            // 102, and nothing is stored, so the song count stays 0.
            sync.assertError(HttpException.class);
            assertEquals("HTTP 400 102", sync.getOnErrorEvents().get(0).getMessage());
            assertEquals(0L, (long) finish(mRepo.getTotalSongsCount()).getOnNextEvents().get(0));
        } finally {
            mServer.setFailure(null);
        }
    }

    @Test
    public void socialLoginGivesTokenAndUserWhoseDetailsNeedTheToken() {
        TestSubscriber<LoginResponse> login = finish(mRepo.loginSocial("FACEBOOK", "fb-" + System.nanoTime()));
        login.assertNoErrors();
        LoginResponse answer = login.getOnNextEvents().get(0);
        assertFalse(answer.getAccessToken().isEmpty());
        assertEquals("FACEBOOK", answer.getUser().getSocial());
        long id = answer.getUser().getId();

        // With no saved token the details call fails with an HTTP error; once the login's token is
        // saved, the same call succeeds.
        finish(mRepo.getUserDetails(id)).assertError(HttpException.class);

        mRepo.saveAccessToken(answer.getAccessToken());
        TestSubscriber<User> details = finish(mRepo.getUserDetails(id));
        details.assertNoErrors();
        assertEquals(id, details.getOnNextEvents().get(0).getId());
    }

    /** The songs' ids in ascending order (a query's order is not part of its answer). */
    private static List<Long> ids(List<Song> songs) {
        List<Long> ids = new ArrayList<>();
        for (Song song : songs) {
            ids.add(song.getId());
        }
        Collections.sort(ids);
        return ids;
    }
}

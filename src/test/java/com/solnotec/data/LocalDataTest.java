/*
 * Exercises LocalDataSourceImpl: first the preference defaults and the favourite list, then how
 * updateSongs, setDownloadedMp3, setMp3Link and keyword search act on stored songs. Each
 * Observable runs to its end through finish(), which RepositoryTest also imports, and the asserts
 * read its first onNext value. song() gives each song the audio URL LINK plus the id plus .mp3, so
 * an untouched song 2 reads LINK + "2.mp3".
 */
package com.solnotec.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.solnotec.Constants;
import com.solnotec.TestHost;
import com.solnotec.data.model.Song;
import com.solnotec.data.source.local.LocalDataSourceImpl;
import com.solnotec.data.source.local.api.RealmApi;
import com.solnotec.data.source.local.api.SharedPrefsApi;
import com.solnotec.data.source.local.api.exception.LocalDataSourceException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;
import rx.observers.TestSubscriber;

/**
 * The local data source as RepositoryModule builds it: settings in SharedPrefsApi, songs in Realm
 * through RealmApi.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {

    private static final String LINK = "http://songbook.example/mp3/";

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final LocalDataSourceImpl mLocal = new LocalDataSourceImpl(new SharedPrefsApi(mApp), new RealmApi());

    @Test
    public void settingsStartAtTheirDefaultsAndFavouritesHoldNoDuplicates() {
        assertTrue(mLocal.getIsFirstLoadData());
        assertTrue(mLocal.isShowOfflineMp3Dialog());
        assertEquals(0L, mLocal.getLastMp3UpdateTime());
        assertEquals(Constants.BASE_UPDATE_TIME, mLocal.getLastUpdateTime());
        assertEquals("", mLocal.getAccessToken());
        mLocal.setIsFirstLoadData(false);
        mLocal.setIsShowOfflineMp3Dialog(false);
        assertFalse(mLocal.getIsFirstLoadData());
        assertFalse(mLocal.isShowOfflineMp3Dialog());

        mLocal.saveFavoriteSong(12);
        mLocal.saveFavoriteSong(3);
        mLocal.saveFavoriteSong(12);
        // Saving 12 a second time adds nothing, and the list keeps insertion order: 12, then 3.
        assertEquals(Arrays.asList(12L, 3L), mLocal.getFavoriteSongIds());
        mLocal.removeFavoriteSong(12);
        // A new SharedPrefsApi reads the preferences afresh, so this checks that the removal
        // reached them and is not only held in mLocal.
        assertEquals(Collections.singletonList(3L), new SharedPrefsApi(mApp).getFavoriteSongs());
    }

    @Test
    public void updateSongsKeepsTheDownloadedFlagsOfStoredSongs() {
        finish(mLocal.updateSongs(Arrays.asList(song(1, "1 - Antiga"), song(2, "2 - Outra"))));
        finish(mLocal.setDownloadedMp3(Collections.singletonList(1L), true));

        // Song 1 comes back with a new title and song 3 is new; the downloaded flag set above must
        // survive the replacement of song 1.
        finish(mLocal.updateSongs(Arrays.asList(song(1, "1 - Nova"), song(2, "2 - Outra"), song(3, "3 - Mais"))));

        Song first = finish(mLocal.getSongDetails("1")).getOnNextEvents().get(0);
        assertEquals("1 - Nova", first.getTitle());
        assertTrue(first.isDownloadedMp3());
        assertEquals(Collections.singletonList(1L), ids(mLocal.getDownloadedSongs()));
        // Three songs: the two already stored plus the new song 3.
        assertEquals(3L, (long) finish(mLocal.getTotalSongsCount()).getOnNextEvents().get(0));
    }

    @Test
    public void setMp3LinkWithListsOfDifferentLengthsFailsAndChangesNothing() {
        finish(mLocal.updateSongs(Arrays.asList(song(1, "1 - Um"), song(2, "2 - Dois"))));

        // Two ids with one link are rejected as an error, and the asserts that follow show that
        // neither song's link changed.
        finish(mLocal.setMp3Link(Arrays.asList(1L, 2L), Collections.singletonList(LINK + "novo.mp3")))
                .assertError(LocalDataSourceException.class);
        assertEquals(LINK + "1.mp3", audioUrl("1"));
        assertEquals(LINK + "2.mp3", audioUrl("2"));

        finish(mLocal.setMp3Link(Collections.singletonList(2L), Collections.singletonList(LINK + "novo.mp3")))
                .assertNoErrors();
        assertEquals(LINK + "novo.mp3", audioUrl("2"));
    }

    @Test
    public void searchIgnoresCase() {
        finish(mLocal.updateSongs(Arrays.asList(
                song(1, "1 - Manhã de Louvor"), song(5, "5 - Graça Sem Fim"), song(7, "7 - Graças Dou"))));

        // gRAÇA matches Graça and Graças, including the upper-case Ç, but not Manhã de Louvor,
        // giving ids 5 and 7.
        assertEquals(Arrays.asList(5L, 7L), ids(mLocal.getSongsByKeyword("gRAÇA")));
    }

    private static Song song(long id, String title) {
        return new Song(id, title, "<p>Letra</p>", "2024-01-10 09:00:00", LINK + id + ".mp3");
    }

    private String audioUrl(String id) {
        return finish(mLocal.getSongDetails(id)).getOnNextEvents().get(0).getAudioUrl();
    }

    private static List<Long> ids(Observable<List<Song>> songs) {
        List<Long> ids = new ArrayList<>();
        // Only the first onNext list is read, in the order the query gave it.
        for (Song song : finish(songs).getOnNextEvents().get(0)) {
            ids.add(song.getId());
        }
        return ids;
    }

    /** Subscribes and runs the main looper until the work has ended. */
    static <T> TestSubscriber<T> finish(Observable<T> observable) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        // Either completion or an error ends the wait, so a failing source hands back the
        // subscriber for assertError instead of timing out.
        TestHost.idleUntil(() -> !subscriber.getOnCompletedEvents().isEmpty()
                || !subscriber.getOnErrorEvents().isEmpty());
        return subscriber;
    }
}

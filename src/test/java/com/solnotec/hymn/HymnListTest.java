/*
 * Tests the hymn list and the favourites list inside the home screen. Before each test the songs
 * are synced from the server, and the HymnScreens helpers launch home, lay out the rows and read
 * or tap them. The tests cover case-insensitive search, starring and unstarring, a search kept
 * when a favourite is unstarred, star icons that stay with their songs, the adapter's own song
 * list, and taps dropped while the list changes.
 */
package com.solnotec.hymn;

import static com.solnotec.hymn.HymnScreens.launchHome;
import static com.solnotec.hymn.HymnScreens.repository;
import static com.solnotec.hymn.HymnScreens.rows;
import static com.solnotec.hymn.HymnScreens.searchBox;
import static com.solnotec.hymn.HymnScreens.show;
import static com.solnotec.hymn.HymnScreens.shown;
import static com.solnotec.hymn.HymnScreens.tap;
import static com.solnotec.hymn.HymnScreens.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.solnotec.R;
import com.solnotec.data.model.Song;
import com.solnotec.databinding.FragmentHymnBinding;
import com.solnotec.databinding.ItemSongsBinding;
import com.solnotec.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HymnListTest {

    /**
     * The five titles in the order the list shows them. The number before " - " is what tap
     * matches, and the favourite ids in these tests match it.
     */
    private static final List<String> ALL = Arrays.asList("1 - Manhã de Louvor", "2 - Caminho de Paz",
            "3 - Luz no Vale", "4 - Canção do Peregrino", "5 - Graça Sem Fim");

    @Before
    public void syncSongs() {
        // Every test starts with the same synced songs.
        HymnScreens.syncSongs();
    }

    @Test
    public void listShowsAllSongsAndSearchMatchesTitlesIgnoringCase() {
        FragmentHymnBinding list = shown(launchHome());
        assertEquals(ALL, titles(list));

        // "GRAÇA" matches "Graça" without regard to case. "ca" then matches Caminho and Canção but
        // not Graça, whose "ça" has ç, not c.
        searchBox(list).setText("GRAÇA");
        assertEquals(Arrays.asList("5 - Graça Sem Fim"), titles(list));
        searchBox(list).setText("ca");
        assertEquals(Arrays.asList("2 - Caminho de Paz", "4 - Canção do Peregrino"), titles(list));

        // The close button clears the box and brings back the full list.
        list.fiClose.performClick();
        assertEquals(ALL, titles(list));
        assertEquals("", searchBox(list).getText().toString());
    }

    @Test
    public void starSavesAndRemovesFavouritesAndFavouritesScreenDropsUnstarredAtOnce() {
        HomeActivity home = launchHome();
        FragmentHymnBinding list = shown(home);
        // Tapping the star on song 2 once saves it and tapping again removes it.
        tap(list, 2, true);
        assertEquals(Arrays.asList(2L), repository().getFavoriteSongIds());
        tap(list, 2, true);
        assertEquals(Arrays.asList(), repository().getFavoriteSongIds());
        // Stars are added in the order 4, 2, 5, yet the favourites screen lists them by song
        // number.
        tap(list, 4, true);
        tap(list, 2, true);
        tap(list, 5, true);

        // show puts a favourites-only fragment in the content.
        FragmentHymnBinding favorites = show(home, true);
        assertEquals(Arrays.asList("2 - Caminho de Paz", "4 - Canção do Peregrino", "5 - Graça Sem Fim"),
                titles(favorites));
        // Unstarring 4 on the favourites screen removes its row at once.
        tap(favorites, 4, true);
        assertEquals(Arrays.asList("2 - Caminho de Paz", "5 - Graça Sem Fim"), titles(favorites));
        assertEquals(Arrays.asList(2L, 5L), repository().getFavoriteSongIds());
    }

    /** Un-starring in a searched favourites list repeats that search rather than showing all. */
    @Test
    public void favouritesKeepTheSearchWhenOneIsUnstarred() {
        // Favourites are saved before launch, so the screen reads them from the store.
        repository().saveFavoriteSong(2);
        repository().saveFavoriteSong(4);
        repository().saveFavoriteSong(5);
        FragmentHymnBinding favorites = show(launchHome(), true);

        searchBox(favorites).setText("CA");
        assertEquals(Arrays.asList("2 - Caminho de Paz", "4 - Canção do Peregrino"), titles(favorites));
        tap(favorites, 2, true);
        // Song 5 stays hidden after the unstar because the search is still applied.
        assertEquals(Arrays.asList("4 - Canção do Peregrino"), titles(favorites));
    }

    /** The stars are kept per row: after a search or a clear they must follow the songs. */
    @Test
    public void starsFollowTheSongsAcrossSearches() {
        repository().saveFavoriteSong(1);
        FragmentHymnBinding list = shown(launchHome());

        searchBox(list).setText("luz");
        // The one row for "luz" is song 3, which is not starred yet.
        assertEquals(Arrays.asList(false), starred(list));
        tap(list, 3, true);
        assertEquals(Arrays.asList(1L, 3L), repository().getFavoriteSongIds());

        list.fiClose.performClick();
        // After the clear, rows 1 and 3 show stars. This passes only if the images follow the
        // songs and do not stay with the reused rows.
        assertEquals(Arrays.asList(true, false, true, false, false), starred(list));
    }

    /** The adapter keeps its own copy of the songs it starts with, so they may come again. */
    @Test
    public void adapterGivenItsFirstSongsAgainStillShowsThem() {
        // The same list object goes to the constructor and to setSongs, and the count must still
        // be 2.
        List<Song> songs = new ArrayList<>(Arrays.asList(new Song(1, ALL.get(0), "", "", ""),
                new Song(2, ALL.get(1), "", "", "")));
        SongAdapter adapter = new SongAdapter(RuntimeEnvironment.getApplication(), songs, Arrays.asList(2L), null);
        adapter.setSongs(songs, Arrays.asList(2L));
        assertEquals(2, adapter.getItemCount());
    }

    /** A tap that comes after the list changed and before it is laid out again is dropped. */
    @Test
    public void aTapRightAfterTheListChangesIsDropped() {
        HomeActivity home = launchHome();
        FragmentHymnBinding list = shown(home);
        // This row binding is taken before the search, so it belongs to the old layout.
        ItemSongsBinding row = rows(list).get(0);
        // Typing changes the list, and nothing lays it out again before the clicks that follow.
        searchBox(list).setText("luz");
        row.getRoot().performClick();
        row.ivStar.performClick();
        // Neither click took effect: no screen opened and nothing was starred.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(Arrays.asList(), repository().getFavoriteSongIds());
        // titles lays the list out again, which shows only song 3.
        assertEquals(Arrays.asList("3 - Luz no Vale"), titles(list));
    }

    /**
     * Reads each row's star drawable by the resource it was made from. True means the yellow star.
     */
    private static List<Boolean> starred(FragmentHymnBinding list) {
        List<Boolean> starred = new ArrayList<>();
        for (ItemSongsBinding row : rows(list)) {
            int drawn = shadowOf(row.ivStar.getDrawable()).getCreatedFromResId();
            starred.add(drawn == R.drawable.ic_star_yellow);
        }
        return starred;
    }
}

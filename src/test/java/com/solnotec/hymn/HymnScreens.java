package com.solnotec.hymn;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.solnotec.HarpaApplication;
import com.solnotec.R;
import com.solnotec.TestHost;
import com.solnotec.data.model.Song;
import com.solnotec.data.source.Repository;
import com.solnotec.databinding.FragmentHymnBinding;
import com.solnotec.databinding.ItemSongsBinding;
import com.solnotec.home.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * What the hymn list tests and the song details tests share: the songs synced from the stand-in
 * API server, the home screen with its hymn list, and reading or tapping the list's rows.
 */
public final class HymnScreens {

    private HymnScreens() {
    }

    public static Repository repository() {
        return ((HarpaApplication) RuntimeEnvironment.getApplication()).getHarpaGraph().getHarpaRepository();
    }

    /** Syncs every song of the API server into the local store, as the splash screen does. */
    public static void syncSongs() {
        TestHost.server();
        List<List<Song>> synced = new ArrayList<>();
        // Collects each emitted list; the wait below ends at the first.
        repository().syncSongs("0").subscribe(synced::add);
        // The sync finishes off the calling thread, so the looper is run until a list arrives.
        TestHost.idleUntil(() -> !synced.isEmpty());
    }

    /** The home screen with storage granted; it opens on the full hymn list. */
    public static HomeActivity launchHome() {
        // Granted beforehand so home does not ask for storage and opens on the list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs the work posted during setup so the list fragment is in place.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Puts the list (or the favourites) in the home screen's content, as the drawer does. */
    public static FragmentHymnBinding show(HomeActivity activity, boolean onlyFavorites) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, HymnFragment.newInstance(onlyFavorites)).commit();
        // commit only schedules the transaction; idling runs it before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return shown(activity);
    }

    public static FragmentHymnBinding shown(HomeActivity activity) {
        // Throws if no fragment is in the content.
        View root = activity.getSupportFragmentManager().findFragmentById(R.id.content).getView();
        return DataBindingUtil.getBinding(root);
    }

    /** The rows on screen, laid out and bound. */
    public static List<ItemSongsBinding> rows(FragmentHymnBinding list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.executePendingBindings();
        RecyclerView recycler = list.recyclerView;
        // Nothing lays views out here, so the recycler is measured and laid out by hand; rows
        // below 4000 px would not be laid out and so would be missing.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 4000);
        List<ItemSongsBinding> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            ItemSongsBinding row = DataBindingUtil.getBinding(recycler.getChildAt(i));
            row.executePendingBindings();
            rows.add(row);
        }
        return rows;
    }

    public static List<String> titles(FragmentHymnBinding list) {
        List<String> titles = new ArrayList<>();
        for (ItemSongsBinding row : rows(list)) {
            titles.add(row.tvSongTitle.getText().toString());
        }
        return titles;
    }

    /** Taps the row whose title starts with the song number, e.g. "3 - ". */
    public static void tap(FragmentHymnBinding list, int songNo, boolean star) {
        for (ItemSongsBinding row : rows(list)) {
            // The " - " keeps song 1 from matching rows 10 to 19.
            if (row.tvSongTitle.getText().toString().startsWith(songNo + " - ")) {
                (star ? row.ivStar : row.getRoot()).performClick();
                // Runs the work the click posted, such as saving a favourite.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails when the song is not on screen, rather than passing with no tap.
        throw new AssertionError("no row for song " + songNo);
    }

    public static EditText searchBox(FragmentHymnBinding list) {
        // The search box is the first child of the root's first child; a layout change moves it.
        return (EditText) ((ViewGroup) ((ViewGroup) list.getRoot()).getChildAt(0)).getChildAt(0);
    }
}

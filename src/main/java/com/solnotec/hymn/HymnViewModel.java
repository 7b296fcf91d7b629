/*
 * Backs the hymn list screen through Android data binding, sitting between the bound layout and a
 * presenter. The presenter pushes songs and favorite ids into displaySongs, which hands them to a
 * lazily built SongAdapter. Taps in that adapter come back here and either open the song details
 * screen or ask the presenter to save or remove a favorite. Text typed into the bound search field
 * reaches setSearchText, which notifies the layout and forwards the text to the presenter, while
 * start and stop pass straight through to the presenter.
 */
package com.solnotec.hymn;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solnotec.BR;
import com.solnotec.Constants;
import com.solnotec.Navigator;
import com.solnotec.data.model.Song;
import com.solnotec.songdetails.SongDetailsActivity;
import com.solnotec.util.DialogManager;

import java.util.List;

import javax.inject.Inject;

public class HymnViewModel extends BaseObservable implements HymnContract.ViewModel {
    private HymnContract.Presenter mPresenter;
    private Navigator mNavigator;
    private Context mContext;
    private DialogManager mDialog;
    private boolean isLoading;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter mRecyclerAdapter;
    private String mSearchText;

    @Inject
    public HymnViewModel(HymnContract.Presenter presenter, Navigator navigator, Context context, DialogManager dialogManager) {
        mNavigator = navigator;
        mPresenter = presenter;
        // Registers this object with the presenter so the presenter can call displaySongs and
        // showErrorDialog on it.
        mPresenter.setViewModel(this);
        mContext = context;
        mDialog = dialogManager;
    }

    @Override
    public void start() {
        mPresenter.start();
    }

    @Override
    public void stop() {
        mPresenter.stop();
    }

    @Override
    public void displaySongs(List<Song> songs, List<Long> favoriteIds) {
        // Going through the getter rather than the field makes sure the adapter exists even if the
        // layout has not read it yet; a null song list leaves the current rows untouched.
        RecyclerView.Adapter adapter = getRecyclerAdapter();
        if (songs != null && adapter instanceof SongAdapter) {
            ((SongAdapter) adapter).setSongs(songs, favoriteIds);
        }
    }

    @Override
    public void showErrorDialog(Throwable throwable) {
        mDialog.showErrorDialog(throwable);
    }

    /**
     * Goes through setSearchText, so clearing also updates the bound field and sends an empty
     * search to the presenter.
     */
    public void onClearSearch() {
        setSearchText("");
    }

    @Bindable
    public boolean getIsLoading() {
        return isLoading;
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
        notifyPropertyChanged(BR.isLoading);
    }

    @Bindable
    public RecyclerView.Adapter getRecyclerAdapter() {
        // Built on first read so the binding never receives null; the listener below routes row
        // taps to navigation and star taps to the presenter.
        if (mRecyclerAdapter == null) {
            mRecyclerAdapter = new SongAdapter(mContext, new SongAdapter.OnSongClickListener() {
                @Override
                public void onItemClicked(Song song, boolean isFavoriteSong) {
                    // The song and its favorite flag travel to SongDetailsActivity in a Bundle
                    // under the Constants keys.
                    Bundle args = new Bundle();
                    args.putParcelable(Constants.SONG_INTENT, song);
                    args.putBoolean(Constants.IS_FAVORITE_INTENT, isFavoriteSong);
                    mNavigator.startActivity(SongDetailsActivity.class, args);
                }

                @Override
                public void onFavoriteClicked(Long songId, boolean toAdd) {
                    // toAdd is true when the star was just turned on in the adapter, so the
                    // presenter saves the id; false makes the presenter remove it.
                    if (toAdd) {
                        mPresenter.saveFavoriteSong(songId);
                    } else {
                        mPresenter.removeFavoriteSong(songId);
                    }
                }
            });
        }
        return mRecyclerAdapter;
    }

    public void setRecyclerAdapter(SongAdapter recyclerAdapter) {
        this.mRecyclerAdapter = recyclerAdapter;
        notifyPropertyChanged(BR.recyclerAdapter);
    }

    @Bindable
    public RecyclerView.LayoutManager getLayoutManager() {
        // Created once on first read and then reused, so the RecyclerView keeps the same vertical
        // linear layout manager.
        if (mLayoutManager == null) {
            mLayoutManager = new LinearLayoutManager(mContext);
        }
        return mLayoutManager;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        notifyPropertyChanged(BR.layoutManager);
    }

    @Bindable
    public String getSearchText() {
        return mSearchText;
    }

    public void setSearchText(String searchText) {
        this.mSearchText = searchText;
        // The layout is notified before the presenter runs its search, and every change, including
        // the empty text from onClearSearch, starts a new search.
        notifyPropertyChanged(BR.searchText);
        mPresenter.search(searchText);
    }
}

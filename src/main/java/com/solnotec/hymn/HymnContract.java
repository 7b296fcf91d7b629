/*
 * Pairs a view model that shows songs with their favorite ids, or an error, with a presenter that
 * searches songs and saves or removes favorites.
 */
package com.solnotec.hymn;

import com.solnotec.BasePresenter;
import com.solnotec.BaseViewModel;
import com.solnotec.data.model.Song;

import java.util.List;

interface HymnContract {
    interface ViewModel extends BaseViewModel {
        void displaySongs(List<Song> songs, List<Long> favoriteSongIds);

        void showErrorDialog(Throwable error);
    }

    interface Presenter extends BasePresenter<ViewModel> {
        void search(String keyword);

        void saveFavoriteSong(long id);

        void removeFavoriteSong(long id);
    }
}

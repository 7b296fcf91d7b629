package com.solnotec.hymn;

import com.solnotec.data.model.Song;
import com.solnotec.data.source.RepositoryDecorator;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the favorites list: it loads songs the same way as the full list, then drops every
 * song whose id is not among the saved favorites.
 */
public class FavoriteHymnPresenter implements HymnContract.Presenter {
    private RepositoryDecorator mRepository;
    private HymnContract.ViewModel mViewModel;

    private String mKeyword = "";

    public FavoriteHymnPresenter(RepositoryDecorator repo) {
        mRepository = repo;
    }

    @Override
    public void setViewModel(HymnContract.ViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Override
    public void start() {
        // A failure from the repository is shown in the error dialog, here and in search.
        mRepository.getSongs().subscribe(songs -> internalDisplaySongs(songs,
                mRepository.getFavoriteSongIds()), throwable -> mViewModel.showErrorDialog(throwable));
    }

    @Override
    public void stop() {
        mRepository.clearSubscriptions();
    }

    @Override
    public void search(String keyword) {
        // The keyword is kept so that removing a favorite can repeat the same search.
        mKeyword = keyword;
        mRepository.getSongsByKeyword(keyword)
                .subscribe(songs -> internalDisplaySongs(songs,
                        mRepository.getFavoriteSongIds()), throwable -> mViewModel.showErrorDialog(throwable));
    }

    @Override
    public void saveFavoriteSong(long id) {
        mRepository.saveFavoriteSong(id);
    }

    @Override
    public void removeFavoriteSong(long id) {
        mRepository.removeFavoriteSong(id);
        // Reloads with the last keyword so the removed song disappears at once; before any search
        // the keyword is empty, which matches every song.
        mRepository.getSongsByKeyword(mKeyword)
                .subscribe(songs -> internalDisplaySongs(songs,
                        mRepository.getFavoriteSongIds()), error -> {
                            mViewModel.showErrorDialog(error);
                });
    }

    // Shows only the songs whose id is in the favorite list
    private void internalDisplaySongs(List<Song> songs, List<Long> songIds) {
        // Sized for the favorites, since the result can never hold more songs than there are
        // favorite ids. For example, 3 ids give a capacity of 4.
        List<Song> favoriteSongs = new ArrayList<>(songIds.size() + 1);
        for (Song song : songs) {
            for (long id : songIds) {
                // A song is added once for each matching id, so a duplicated favorite id makes the
                // song appear twice.
                if (id == song.getId())
                    favoriteSongs.add(song);
            }
        }
        mViewModel.displaySongs(favoriteSongs, songIds);
    }
}

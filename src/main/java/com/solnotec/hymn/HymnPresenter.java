/*
 * Feeds the view model the full song list or keyword matches from the repository, each paired with
 * the current favorite ids, and passes favorite saves and removals to the repository.
 */
package com.solnotec.hymn;

import com.solnotec.data.source.RepositoryDecorator;

import java.util.List;

public class HymnPresenter implements HymnContract.Presenter {
    private RepositoryDecorator mRepository;
    private HymnContract.ViewModel mViewModel;

    public HymnPresenter(RepositoryDecorator repo) {
        mRepository = repo;
    }

    @Override
    public void setViewModel(HymnContract.ViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Override
    public void start() {
        // Favorite ids are read when the songs arrive, not when subscribing; mViewModel must be
        // set via setViewModel before then.
        mRepository.getSongs().subscribe(songs ->
                        mViewModel.displaySongs(songs, mRepository.getFavoriteSongIds()),
                throwable -> mViewModel.showErrorDialog(throwable));
    }

    @Override
    public void stop() {
        // Drops the loads and searches still running; start() loads again.
        mRepository.clearSubscriptions();
    }

    @Override
    public void search(String keyword) {
        mRepository.getSongsByKeyword(keyword)
                .subscribe(songs ->
                                mViewModel.displaySongs(songs, mRepository.getFavoriteSongIds()),
                        throwable -> mViewModel.showErrorDialog(throwable));
    }

    @Override
    public void saveFavoriteSong(long id) {
        mRepository.saveFavoriteSong(id);
    }

    @Override
    public void removeFavoriteSong(long id) {
        // No reload follows, so the list stays as shown until the next start or search.
        mRepository.removeFavoriteSong(id);
    }
}

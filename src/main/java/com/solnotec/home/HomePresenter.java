/*
 * Checks the repository for songs changed since the last mp3 update and reports the result to the
 * view model. start runs a silent check, downloadSongs runs the same check behind a progress
 * dialog, and stop clears the repository's subscriptions. setViewModel must come before start or
 * downloadSongs, because their callbacks call mViewModel.
 */
package com.solnotec.home;

import com.solnotec.data.source.RepositoryDecorator;

public class HomePresenter implements HomeContract.Presenter {

    private HomeContract.ViewModel mViewModel;
    private RepositoryDecorator mRepository;

    public HomePresenter(RepositoryDecorator repository) {
        mRepository = repository;
    }

    @Override
    public void setViewModel(HomeContract.ViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Override
    public void start() {
        syncMp3();
    }

    @Override
    public void stop() {
        mRepository.clearSubscriptions();
    }

    @Override
    public void syncMp3() {
        // The song list is reduced to whether it has any entries. For example, three songs with
        // the offline-dialog flag set show the information dialog, while an empty list shows
        // nothing. Errors go to the error dialog.
        mRepository.syncMp3(mRepository.getLastMp3UpdateTime())
                .map(songs -> songs.size() > 0)
                .subscribe(needDownloadMp3 -> {
                    if (needDownloadMp3 && mRepository.isShowOfflineMp3Dialog()) {
                        mViewModel.showOfflineInformationDialog();
                    }
                }, error -> mViewModel.showErrorMessage(error));
    }

    @Override
    public void downloadSongs() {
        // The progress dialog opens on subscribe and is hidden on both success and error, before
        // the next dialog is shown.
        mRepository.syncMp3(mRepository.getLastMp3UpdateTime())
                .doOnSubscribe(() -> mViewModel.showSyncMp3Dialog())
                .subscribe(songs -> {
                    mViewModel.hideSyncMp3Dialog();
                    mViewModel.showDownloadDialog();
                }, throwable -> {
                    mViewModel.hideSyncMp3Dialog();
                    mViewModel.showErrorMessage(throwable);
                });
    }
}

package com.solnotec.offlinesongs;

import com.solnotec.data.model.Song;
import com.solnotec.data.source.RepositoryDecorator;

import java.util.Arrays;
import java.util.List;

/**
 * Offline songs presenter for downloading the songs from server.
 */

final class OfflineSongsPresenter implements OfflineSongsContract.Presenter {

    private OfflineSongsContract.ViewModel mViewModel;
    private RepositoryDecorator mRepo;

    /**
     * setViewModel must be called before start, otherwise the download callbacks hit a null view
     * model.
     */
    public OfflineSongsPresenter(RepositoryDecorator repo) { mRepo = repo; }

    @Override
    public void setViewModel(OfflineSongsContract.ViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public void start() {
        startDownload();
    }

    @Override
    public void stop() {

        // Unsubscribes repository work, which stops downloads in progress when the dialog stops.
        mRepo.clearSubscriptions();
    }

    /**
     *  Set the value of a preference so we don't ask to download the mp3 files anymore
     */
    @Override
    public void neverShowDialogAgain() {
        mRepo.setIsShowOfflineMp3Dialog(false);
    }

    /**
     * Starts the downloading of mp3 if not downloaded yet
     */
    private void startDownload() {

        // Chain order: report the total, then the missing count, then download; each flatMap runs
        // only after the prior result arrives.
        mRepo.getTotalSongsCount().flatMap(totalSongs -> {
            mViewModel.setTotalDownload(totalSongs);
            return mRepo.getNotDownloadedSongsYet();
        }).flatMap(notDownloadedSongs -> {
            mViewModel.setNotDownloadedSongsCount(notDownloadedSongs.size());
            return mRepo.downloadMp3List(convertSongsToMp3Links(notDownloadedSongs));
        }).subscribe(
                (String result) -> {
                    mViewModel.increaseCurrentDownloaded();
                },
                throwable -> {
                    mViewModel.showErrorDialog(throwable);
                    mViewModel.dismissFragmentDialog();
                },
                () -> mViewModel.dismissFragmentDialog()
        );
    }

    /**
     * Get the list of songs and convert it to a list of mp3 links
     */
    private List<String> convertSongsToMp3Links(List<Song> songs) {
        // Keeps song order, so link i belongs to songs.get(i); an empty list gives an empty link
        // list.
        String[] links = new String[songs.size()];
        for (int i = 0; i < links.length; i++) {
            links[i] = songs.get(i).getAudioUrl();
        }
        return Arrays.asList(links);
    }
}

/*
 * Pairs the view-model callbacks that report a download run (total, songs left, progress, error
 * and dismissal) with a presenter that adds a call to stop offering the dialog.
 */
package com.solnotec.offlinesongs;

import com.solnotec.BasePresenter;
import com.solnotec.BaseViewModel;

interface OfflineSongsContract {
    interface ViewModel extends BaseViewModel {

        void dismissFragmentDialog();
        void setTotalDownload(long total);
        void setNotDownloadedSongsCount(long count);
        void increaseCurrentDownloaded();
        void showErrorDialog(Throwable error);
    }

    interface Presenter extends BasePresenter<ViewModel> {

        /**
         * Only declared here; it is not part of the base presenter lifecycle.
         */
        void neverShowDialogAgain();
    }
}

/*
 * Backs a data-bound offline-songs download dialog. It forwards start and stop to the presenter
 * and turns button clicks into navigator dialog calls. It also keeps a downloaded/total count that
 * the presenter updates through setTotalDownload, setNotDownloadedSongsCount and
 * increaseCurrentDownloaded. Each count change notifies both bound properties, progress and
 * progressInText, so the bound views redraw together.
 */
package com.solnotec.offlinesongs;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.solnotec.BR;
import com.solnotec.Navigator;
import com.solnotec.util.DialogManager;

public class OfflineSongsViewModel extends BaseObservable implements
    OfflineSongsContract.ViewModel {
  private OfflineSongsContract.Presenter mPresenter;
  private long mTotalDownload, mCurrentDownload;
  private Navigator mNavigator;
  private DialogManager mDialog;

  /**
   * Registers itself with the presenter during construction, so the presenter can push counts back
   * to this instance as soon as it exists.
   */
  public OfflineSongsViewModel(OfflineSongsContract.Presenter presenter, Navigator navi, DialogManager dialog) {
    mPresenter = presenter;
    mPresenter.setViewModel(this);
    mNavigator = navi;
    mDialog = dialog;
  }

  @Override public void start() {
    mPresenter.start();
  }

  @Override public void stop() {
    mPresenter.stop();
  }

  public void onCancelDownLoadClicked() {
    mNavigator.dismissDialogFragment();
  }

  public void onMaybeLaterClicked() {
    mNavigator.dismissDialogFragment();
  }

  public void onNoThanksClicked() {
    mNavigator.dismissDialogFragment();
    mPresenter.neverShowDialogAgain();
  }

  /**
   * Closes the current dialog before opening the download-progress dialog.
   */
  public void onDownloadClicked() {
    mNavigator.dismissDialogFragment();
    mNavigator.showDialogFragment(OfflineSongsFragmentDialog.newInstance());
  }

  @Override public void dismissFragmentDialog() {
    mNavigator.dismissDialogFragment();
  }

  /**
   * Percent complete, from 0 to 100 while the current count does not exceed the total; for
   * example, 3 of 12 gives (3/12)*100 = 25. A zero total yields 0 before any total is known.
   */
  @Bindable public int getProgress() {
    if (mTotalDownload == 0) return 0;
    else return (int) (((float) mCurrentDownload / mTotalDownload) * 100);
  }

  @Override public void setTotalDownload(long totalDownload) {
    mTotalDownload = totalDownload;
    // Notifies both bound properties, since progress and its text both depend on the total.
    notifyPropertyChanged(BR.progressInText);
    notifyPropertyChanged(BR.progress);
  }

  @Bindable public String getProgressInText() {
    return mCurrentDownload + "/" + mTotalDownload;
  }

  @Override public void increaseCurrentDownloaded() {
    mCurrentDownload++;
    notifyPropertyChanged(BR.progressInText);
    notifyPropertyChanged(BR.progress);
  }

  @Override public void setNotDownloadedSongsCount(long notDownloadedCount) {
    // Derives the done count from the stored total, so setTotalDownload must run first. For
    // example, a total of 10 with 4 not downloaded gives 6, text "6/10" and progress 60.
    mCurrentDownload = mTotalDownload - notDownloadedCount;
    notifyPropertyChanged(BR.progressInText);
    notifyPropertyChanged(BR.progress);
  }

  @Override public void showErrorDialog(Throwable t) {
    mDialog.showErrorDialog(t);
  }
}

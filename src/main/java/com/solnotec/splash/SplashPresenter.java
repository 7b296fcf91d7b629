/*
 * Decides where the splash screen goes while it syncs the songs. On a first load it shows a loader
 * and waits for the sync: success clears the first-load flag and opens login after a delay, while
 * failure hides the loader and shows a retry button and the error. On later loads it opens login
 * or home after a delay, depending on whether an access token is stored, and the sync only records
 * the update time. The view model must be set before syncData runs.
 */
package com.solnotec.splash;

import android.os.Handler;
import android.text.TextUtils;

import com.solnotec.data.source.RepositoryDecorator;
import com.solnotec.util.DateTimeUtils;

import javax.inject.Inject;

final class SplashPresenter implements SplashContract.Presenter {

    private static final int SMALL_DELAY_TIME_IN_MILLIS = 1500;
    private static final int DELAY_TIME_IN_MILLIS = 1500;

    private SplashContract.ViewModel mViewModel;
    private RepositoryDecorator mRepository;
    private Handler mHandler;

    @Inject
    public SplashPresenter(final RepositoryDecorator repository) {

        this.mRepository = repository;
        // Handler() binds to the looper of the thread that constructs it, so that thread must have
        // a looper.
        this.mHandler = new Handler();
    }

    @Override
    public void syncData() {

        // Read once and captured, so both sync callbacks act on the flag as it was when this sync
        // began.
        final boolean isFirstLoadData = mRepository.getIsFirstLoadData();

        if (isFirstLoadData) {
            mViewModel.loading(true);
        } else {
            // This fixed 1500 ms delay does not wait for the sync below. An empty or null token
            // leads to login.
            mHandler.postDelayed(() -> {
                if (TextUtils.isEmpty(mRepository.getAccessToken())) {
                    mViewModel.startLoginScreen();
                } else {
                    mViewModel.startHomeScreen();
                }

            }, DELAY_TIME_IN_MILLIS);
        }

        mRepository.syncSongs(mRepository.getLastUpdateTime())
                .subscribe(
                        songs -> {
                            // The stored time is what the next syncSongs call receives.
                            mRepository.setLastUpdateTime(DateTimeUtils.formatDateTime(System.currentTimeMillis()));

                            if (isFirstLoadData) {
                                mRepository.setIsFirstLoadData(false);

                                mHandler.postDelayed(() -> {
                                    mViewModel.startLoginScreen();
                                }, DELAY_TIME_IN_MILLIS);
                            }
                        },
                        throwable -> {
                            // Errors on a later load change nothing on screen, because navigation
                            // is already posted.
                            if (isFirstLoadData) {
                                mViewModel.loading(false);

                                mViewModel.showSyncButton(true);

                                mViewModel.showSyncFailMessage(throwable.getMessage());
                            }
                        }
                );
    }

    @Override
    public void setViewModel(final SplashContract.ViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // Releasing the repository's subscriptions drops a pending sync result, and the posted
        // callbacks are dropped too; start() syncs again and posts anew.
        mRepository.clearSubscriptions();
        mHandler.removeCallbacksAndMessages(null);
    }
}

/*
 * Bindable splash screen state: a loading flag and a retry-button flag, whose setters notify bound
 * layouts, plus navigation and alerts through the Navigator. It registers itself with the
 * presenter on construction. start() starts the presenter and then begins a sync. The retry button
 * hides itself, shows the loader and syncs again.
 */
package com.solnotec.splash;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.solnotec.BR;
import com.solnotec.Navigator;
import com.solnotec.home.HomeActivity;
import com.solnotec.login.LoginActivity;

import javax.inject.Inject;

public class SplashViewModel extends BaseObservable implements SplashContract.ViewModel {

    private boolean mIsLoading = false;
    private boolean mIsShowSyncButton = false;
    private SplashContract.Presenter mPresenter;
    private Navigator mNavigator;

    @Inject
    public SplashViewModel(final SplashContract.Presenter presenter,
                           final Navigator navigator) {
        this.mPresenter = presenter;
        // This must happen before any syncData call, because the presenter's callbacks go to the
        // view model it was given here.
        mPresenter.setViewModel(this);

        this.mNavigator = navigator;
    }

    @Bindable
    public boolean getIsLoading() {
        return mIsLoading;
    }

    public void setIsLoading(final boolean isLoading) {
        this.mIsLoading = isLoading;

        // BR.isLoading is the binding id of getIsLoading. Without this notification, bound views
        // keep showing the old value.
        notifyPropertyChanged(BR.isLoading);
    }

    @Bindable
    public boolean getIsShowSyncButton() {
        return mIsShowSyncButton;
    }

    public void setIsShowSyncButton(final boolean isShowSyncButton) {
        this.mIsShowSyncButton = isShowSyncButton;

        notifyPropertyChanged(BR.isShowSyncButton);
    }

    public void loading(final boolean show) {
        setIsLoading(show);
    }

    public void showSyncButton(final boolean show) {
        setIsShowSyncButton(show);
    }

    @Override
    public void startLoginScreen() {
        mNavigator.startActivityAtRoot(LoginActivity.class);
    }

    @Override
    public void startHomeScreen() {
        mNavigator.startActivityAtRoot(HomeActivity.class);
    }

    public void showSyncFailMessage(final String message) {
        mNavigator.showAlert(message);
    }

    public void onSyncButtonClick() {
        // The button is hidden and the loader shown before syncing. If the retry fails while it is
        // still a first load, the presenter reverses both.
        setIsShowSyncButton(false);

        setIsLoading(true);

        mPresenter.syncData();
    }

    @Override
    public void start() {
        // The presenter's start() runs before the sync begins.
        mPresenter.start();
        mPresenter.syncData();
    }

    @Override
    public void stop() {
        mPresenter.stop();
    }
}

/*
 * Splits the splash screen into a view model, which shows loading, a retry button, errors or the
 * next screen, and a presenter that syncs data.
 */
package com.solnotec.splash;

import com.solnotec.BasePresenter;
import com.solnotec.BaseViewModel;

interface SplashContract {

    interface ViewModel extends BaseViewModel {
        void loading(boolean show);

        void showSyncButton(boolean show);

        void startLoginScreen();

        void startHomeScreen();

        void showSyncFailMessage(String message);
    }

    interface Presenter extends BasePresenter<ViewModel> {
        void syncData();
    }
}

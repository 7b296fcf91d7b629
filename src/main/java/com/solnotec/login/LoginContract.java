/*
 * Pairs the login screen's view model and presenter: the presenter receives Facebook and Google
 * sign-in outcomes, and the view model shows errors, loading state and button text and opens the
 * home screen.
 */
package com.solnotec.login;

import android.content.Intent;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.solnotec.BasePresenter;
import com.solnotec.BaseViewModel;

interface LoginContract {
    interface ViewModel extends BaseViewModel {
        /**
         * Errors arrive either as ready text or as an int identifier, through these two overloads.
         */
        void showErrorMessage(String error);
        void showErrorMessage(int id);
        void setFacebookButtonText(int stringId);
        void showLoading(boolean display);
        void onActivityResult(int requestCode, int resultCode, Intent data);
        void startHomeScreen();
    }

    interface Presenter extends BasePresenter<ViewModel> {
        void onLoginFacebookSuccess(LoginResult loginResult);
        void onLoginFacebookFail(FacebookException error);
        void onLoginGoogleSuccess(GoogleSignInResult result);
        void onGoogleConnectionFail(ConnectionResult connectionResult);
    }
}

/*
 * Handles the outcome of Facebook and Google sign-in for the login screen and drives the view
 * model. A provider token is exchanged through the repository's social login; on success
 * handleLoginSuccess stores the returned access token and user, then asks the view model to open
 * the home screen. Every failure path shows a message and turns loading off, while the success
 * path leaves loading on. setViewModel must run before any login callback, since each of them
 * dereferences mViewModel.
 */
package com.solnotec.login;

import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.solnotec.R;
import com.solnotec.data.source.RepositoryDecorator;
import com.solnotec.data.source.remote.api.model.LoginResponse;

public class LoginPresenter implements LoginContract.Presenter {

    private RepositoryDecorator mRepository;
    private LoginContract.ViewModel mViewModel;

    public LoginPresenter(RepositoryDecorator repository) {
        mRepository = repository;
    }

    @Override
    public void setViewModel(LoginContract.ViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Override
    public void start() {
        // no-op
    }

    @Override
    public void stop() {
        mRepository.clearSubscriptions();
    }

    @Override
    public void onLoginFacebookSuccess(LoginResult loginResult) {
        mViewModel.showLoading(true);
        // On failure the Facebook session is logged out so the button can be restored to its
        // log-in label before the error is shown.
        mRepository
                .loginSocial(SocialType.FACEBOOK, loginResult.getAccessToken().getToken())
                .subscribe(this::handleLoginSuccess, throwable -> {
                    LoginManager.getInstance().logOut();
                    mViewModel.setFacebookButtonText(R.string.com_facebook_loginview_log_in_button_long);
                    mViewModel.showErrorMessage(throwable.getMessage());
                    mViewModel.showLoading(false);
                });
    }

    @Override
    public void onLoginGoogleSuccess(GoogleSignInResult signInResult) {
        if (signInResult.isSuccess()) {
            mViewModel.showLoading(true);
            GoogleSignInAccount acc = signInResult.getSignInAccount();
            // A success result without an account sends a null token to the repository rather than
            // stopping here.
            mRepository
                    .loginSocial(SocialType.GOOGLE, acc != null ? acc.getIdToken() : null)
                    .subscribe(this::handleLoginSuccess,
                            throwable -> {
                                mViewModel.showErrorMessage(throwable.getMessage());
                                mViewModel.showLoading(false);
                            });
        } else {
            // Any unsuccessful result, including a user cancel, gets the same cancel message.
            mViewModel.showErrorMessage(R.string.login_cancel_login_google);
            mViewModel.showLoading(false);
        }
    }

    /**
     * The access token is saved before the user is stored, so it is already in place when the home
     * screen starts; a user-save error shows a message and switches loading off.
     */
    final void handleLoginSuccess(LoginResponse loginResponse) {
        mRepository.saveAccessToken(loginResponse.getAccessToken());
        // On success loading stays on and only startHomeScreen is called.
        mRepository.insertOrUpdateUser(loginResponse.getUser())
                .subscribe((param) -> mViewModel.startHomeScreen(),
                        (error) -> {
                            mViewModel.showErrorMessage(error.getMessage());
                            mViewModel.showLoading(false);
                        });
    }

    @Override
    public void onLoginFacebookFail(FacebookException exception) {
        mViewModel.showLoading(false);
        // A null exception comes from the Facebook cancel callback registered in LoginModule, so
        // it gets the cancel string instead of an exception message.
        if (exception != null)
            mViewModel.showErrorMessage(exception.getMessage());
        else
            mViewModel.showErrorMessage(R.string.login_cancel_login_facebook);
    }

    @Override
    public void onGoogleConnectionFail(ConnectionResult connectionResult) {
        mViewModel.showLoading(false);
        // A null connection result passes a null message to the view model.
        mViewModel.showErrorMessage(connectionResult != null ? connectionResult.getErrorMessage() : null);
    }
}

/*
 * Drives the login screen through data binding. It keeps the observable state the layout reads:
 * the Facebook button text, the loading flag and the tutorial dot position. It turns user actions
 * into presenter or navigator calls. The constructor hands this object to the presenter, which
 * then reports back through setFacebookButtonText, showLoading, startHomeScreen and
 * showErrorMessage. Google sign-in is started as an activity for result, so onActivityResult must
 * receive every result: the Google one goes to the presenter and the rest go to the Facebook
 * callback manager. start and stop only forward to the presenter.
 */
package com.solnotec.login;

import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.solnotec.BR;
import com.solnotec.BuildConfig;
import com.solnotec.Navigator;
import com.solnotec.R;
import com.solnotec.home.HomeActivity;

import javax.inject.Inject;

public class LoginViewModel extends BaseObservable implements LoginContract.ViewModel{

    // Request code for the Google sign-in activity result
    private static final int RC_SIGN_IN = 61441;

    /**
     * The presenter is given this object before the navigator, callback manager, client and
     * adapter are assigned, so it must not call back into the view model from setViewModel.
     */
    @Inject public LoginViewModel(LoginContract.Presenter presenter,
                           Navigator navigator,
                           CallbackManager facebookCallback,
                           GoogleApiClient googleApiClient,
                           PagerAdapter viewPagerAdapter) {
        mPresenter = presenter;
        mPresenter.setViewModel(this);
        mNavigator = navigator;
        mFacebookCallback = facebookCallback;
        mGoogleApiClient = googleApiClient;
        mViewPagerAdapter = viewPagerAdapter;
    }

    private int mFacebookButtonText;
    private boolean mIsLoading;
    private LoginContract.Presenter mPresenter;
    private Navigator mNavigator;
    private CallbackManager mFacebookCallback;
    private GoogleApiClient mGoogleApiClient;
    private PagerAdapter mViewPagerAdapter;

    @Override public void start() {
        mPresenter.start();
    }

    @Override public void stop() {
        mPresenter.stop();
    }

    public void onCloseButtonClick() {
        startHomeScreen();
    }

    public void onLoginGoogleClick() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        mNavigator.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Bindable
    public int getFacebookButtonText() {
        return mFacebookButtonText;
    }

    @Override public void setFacebookButtonText(int facebookButtonText) {
        this.mFacebookButtonText = facebookButtonText;
        // Each setter fires its BR id so bound views re-read the getter; without the notification
        // the screen would keep showing the old value.
        notifyPropertyChanged(BR.facebookButtonText);
    }

    @Bindable
    public boolean getIsLoading() {
        return mIsLoading;
    }

    @Override
    public void showLoading(boolean isLoading) {
        mIsLoading = isLoading;
        notifyPropertyChanged(BR.isLoading);
    }

    private int dotPosition;

    @Bindable public int getDotPosition() {
        return dotPosition;
    }

    public void setDotPosition(int dotPosition) {
        this.dotPosition = dotPosition;
        notifyPropertyChanged(BR.dotPosition);
    }

    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        // A new listener is created on each call; selecting page 2, for example, sets dotPosition
        // to 2 and notifies BR.dotPosition.
        return new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                setDotPosition(position);
            }
        };
    }

    public Uri getVideoUri() {
        return Uri.parse("android.resource://" + BuildConfig.APPLICATION_ID + "/" + R.raw.intro);
    }

    public PagerAdapter getViewPagerAdapter() {
        return mViewPagerAdapter;
    }


    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the Google request code is handled here; the early return keeps that result away
        // from the Facebook callback manager, which receives every other request code.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            mPresenter.onLoginGoogleSuccess(result);
            return;
        }
        mFacebookCallback.onActivityResult(requestCode, resultCode, data);
    }


    @Override public void startHomeScreen() {
        // Opens the home screen as the new root, which the close button also uses to leave login.
        mNavigator.startActivityAtRoot(HomeActivity.class);
    }

    @Override public void showErrorMessage(@NonNull String errorMsg) {
        mNavigator.showAlert(errorMsg);
    }

    @Override public void showErrorMessage(@StringRes int errorMsgRes) {
        mNavigator.showAlert(errorMsgRes);
    }
}

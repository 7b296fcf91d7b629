/*
 * Wires the login screen for dependency injection from one FragmentActivity, with every provider
 * marked activity-scoped. The presenter is the hub: the Google API client reports connection
 * failures to it, and the Facebook callback manager forwards login success, cancel and error to
 * it. The view model receives the presenter together with the navigator, both sign-in handles and
 * a pager adapter. The adapter pages through four tutorial fragments built from string resources,
 * and the stored activity supplies the navigator, the Google client's auto-management and the
 * fragment manager.
 */
package com.solnotec.login;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.common.collect.Lists;
import com.solnotec.Navigator;
import com.solnotec.R;
import com.solnotec.data.source.RepositoryDecorator;
import com.solnotec.login.tutorial.TutorialFragment;
import com.solnotec.login.tutorial.TutorialPagerAdapter;
import com.solnotec.util.ActivityScope;

import dagger.Provides;

import java.util.List;

@ActivityScope
@dagger.Module
class LoginModule {

    /**
     * Set once in the constructor and read by three providers for the module's whole lifetime.
     */
    private FragmentActivity mActivity;

    public LoginModule(FragmentActivity activity) {
        mActivity = activity;
    }

    @Provides @ActivityScope
    Navigator provideNavigator() {
        return new Navigator(mActivity);
    }

    @Provides @ActivityScope
    LoginContract.ViewModel provideTutorialViewModel(
            LoginContract.Presenter presenter,
            Navigator navigator,
            CallbackManager facebookCallback,
            GoogleApiClient googleApiClient,
            PagerAdapter viewPagerAdapter) {
        return new LoginViewModel(presenter, navigator, facebookCallback, googleApiClient,
                viewPagerAdapter);
    }

    @Provides @ActivityScope
    LoginContract.Presenter provideTutorialPresenter(RepositoryDecorator repository) {
        return new LoginPresenter(repository);
    }

    /**
     * The sign-in options ask for an ID token bound to the server client id resource and for the
     * email; enableAutoManage ties the client's connection to mActivity's lifecycle and hands
     * unresolved connection failures to the injected presenter.
     */
    @Provides @ActivityScope
    GoogleApiClient provideGoogleApiClient(Context context, LoginContract.Presenter presenter) {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.google_server_client_id))
                .requestEmail()
                .build();
        return new GoogleApiClient.Builder(context)
                .enableAutoManage(mActivity, presenter::onGoogleConnectionFail)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * Registers on the process-wide LoginManager, so results reach the presenter only after
     * activity results are passed to the returned manager; cancel is mapped to a failure with a
     * null exception, which the presenter shows as a cancel message.
     */
    @Provides @ActivityScope
    CallbackManager provideFacebookCallbackManager(LoginContract.Presenter presenter) {
        CallbackManager callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                presenter.onLoginFacebookSuccess(loginResult);
            }

            @Override
            public void onCancel() {
                presenter.onLoginFacebookFail(null);
            }

            @Override
            public void onError(FacebookException error) {
                presenter.onLoginFacebookFail(error);
            }
        });
        return callbackManager;
    }

    @Provides @ActivityScope
    PagerAdapter providePagerAdapter(List<Fragment> frags) {
        return new TutorialPagerAdapter(mActivity.getSupportFragmentManager(), frags);
    }

    /**
     * Builds four pages, each a title and body from matching string resources, in order 1 to 4.
     */
    @Provides @ActivityScope
    List<Fragment> provideFragmentsForViewPager(Context context) {
        return Lists.newArrayList(
                TutorialFragment.newInstance(
                        context.getString(R.string.txt_title_new_tutorial_1),
                        context.getString(R.string.txt_new_tutorial_1)),
                TutorialFragment.newInstance(
                        context.getString(R.string.txt_title_new_tutorial_2),
                        context.getString(R.string.txt_new_tutorial_2)),
                TutorialFragment.newInstance(
                        context.getString(R.string.txt_title_new_tutorial_3),
                        context.getString(R.string.txt_new_tutorial_3)),
                TutorialFragment.newInstance(
                        context.getString(R.string.txt_title_new_tutorial_4),
                        context.getString(R.string.txt_new_tutorial_4)));
    }
}

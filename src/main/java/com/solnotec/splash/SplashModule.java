/*
 * Supplies the splash screen's navigator, presenter and view model, each marked @ActivityScope.
 * The view model is built from the presenter and the navigator, and the navigator from the
 * activity given to the constructor.
 */
package com.solnotec.splash;

import android.app.Activity;

import com.solnotec.Navigator;
import com.solnotec.data.source.RepositoryDecorator;
import com.solnotec.util.ActivityScope;

import dagger.Provides;

@ActivityScope
@dagger.Module
public class SplashModule {

    /**
     * Kept for the module's whole lifetime and passed to each Navigator it creates.
     */
    private Activity mActivity;

    public SplashModule(Activity activity) {
        mActivity = activity;
    }

    @ActivityScope
    @Provides
    Navigator provideNavigator() {
        return new Navigator(mActivity);
    }

    @ActivityScope
    @Provides
    SplashContract.ViewModel provideSplashViewModel(final SplashContract.Presenter presenter,
                                     final Navigator navigator) {
        return new SplashViewModel(presenter, navigator);
    }

    @ActivityScope
    @Provides
    SplashContract.Presenter provideSplashPresenter(final RepositoryDecorator repository) {

        return new SplashPresenter(repository);
    }
}

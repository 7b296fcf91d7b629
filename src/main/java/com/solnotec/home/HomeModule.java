/*
 * Dagger module that builds the home screen's activity-scoped objects from the one activity given
 * to its constructor. The navigator, dialog manager, permission handler and network receiver wrap
 * that activity directly. The view model is built from the navigator, presenter, dialog manager
 * and receiver that Dagger resolves from the other providers. The presenter needs only the
 * repository.
 */
package com.solnotec.home;

import android.support.v4.app.FragmentActivity;

import com.solnotec.Navigator;
import com.solnotec.data.source.RepositoryDecorator;
import com.solnotec.util.ActivityScope;
import com.solnotec.util.DialogManager;
import com.solnotec.util.NetworkChangeReceiver;
import com.solnotec.util.PermissionHandler;
import com.solnotec.util.SingletonToast;

import dagger.Provides;

@dagger.Module
@ActivityScope
public class HomeModule {
    /**
     * The activity that every provider passes on, so all objects from one module instance share
     * it.
     */
    private FragmentActivity mActivity;

    public HomeModule(FragmentActivity activity) {
        mActivity = activity;
    }

    @Provides
    @ActivityScope
    Navigator provideNavigator() {
        return new Navigator(mActivity);
    }

    @Provides
    @ActivityScope
    public HomeContract.ViewModel provideHomeViewModel(Navigator navigator,
                                    HomeContract.Presenter presenter,
                                    DialogManager dialog,
                                    NetworkChangeReceiver networkReceiver) {
        // Building the view model also binds it to the presenter, because its constructor calls
        // setViewModel.
        return new HomeViewModel(mActivity, navigator, presenter, dialog, networkReceiver);
    }

    @Provides
    @ActivityScope
    public HomeContract.Presenter provideHomePresenter(RepositoryDecorator repository) {
        return new HomePresenter(repository);
    }

    @Provides
    @ActivityScope
    public DialogManager provideDialog() {
        return new DialogManager(mActivity);
    }

    @Provides
    @ActivityScope
    public PermissionHandler providePermissionHandler() {
        return new PermissionHandler(mActivity);
    }

    @Provides
    @ActivityScope
    NetworkChangeReceiver provideNetworkChangeReceiver(SingletonToast toast) {
        // The receiver gets the toast as well as the activity.
        return new NetworkChangeReceiver(mActivity, toast);
    }
}

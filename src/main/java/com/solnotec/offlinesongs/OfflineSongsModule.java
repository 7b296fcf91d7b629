/*
 * Supplies the offline-songs objects to the component. The navigator and dialog manager are built
 * around the activity passed to the constructor. The presenter is built from the repository
 * decorator, and the view model from presenter, navigator and dialog manager. The methods create
 * new objects on each call, so sharing within a component comes from the component's scoped
 * providers.
 */
package com.solnotec.offlinesongs;

import android.support.v4.app.FragmentActivity;

import com.solnotec.Navigator;
import com.solnotec.data.source.RepositoryDecorator;
import com.solnotec.util.DialogManager;
import com.solnotec.util.FragmentScope;

import dagger.Provides;

@FragmentScope
@dagger.Module
public class OfflineSongsModule {

    /**
     * Kept for the module's lifetime and handed to every Navigator and DialogManager it creates.
     */
    private FragmentActivity mActivity;

    public OfflineSongsModule(FragmentActivity activity) {
        mActivity = activity;
    }

    @FragmentScope
    @Provides
    OfflineSongsContract.ViewModel provideOfflinesongsViewModel(OfflineSongsContract.Presenter presenter, Navigator navigator, DialogManager dialog) {
        return new OfflineSongsViewModel(presenter, navigator, dialog);
    }

    @FragmentScope
    @Provides
    OfflineSongsContract.Presenter provideOfflinesongsPresenter(RepositoryDecorator repo) {
        return new OfflineSongsPresenter(repo);
    }

    @FragmentScope
    @Provides
    Navigator provideNavigator() {
        return new Navigator(mActivity);
    }

    @FragmentScope
    @Provides
    DialogManager provideDialogManager() {
        return new DialogManager(mActivity);
    }
}

/*
 * Supplies the hymn screen's objects for one fragment: a navigator and dialog manager built on the
 * fragment's activity, a presenter chosen by the favorites flag, and a view model combining them.
 */
package com.solnotec.hymn;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.solnotec.Navigator;
import com.solnotec.data.source.RepositoryDecorator;
import com.solnotec.util.DialogManager;
import com.solnotec.util.FragmentScope;

import dagger.Provides;

@dagger.Module
@FragmentScope
class HymnModule {
    private Fragment mFragment;
    private boolean mIsOnlyShowFavorite;

    HymnModule(Fragment fragment, boolean onlyShowFavorite) {
        mFragment = fragment;
        mIsOnlyShowFavorite = onlyShowFavorite;
    }

    @Provides
    @FragmentScope
    Navigator provideNavigator() {
        // getActivity() is read when the navigator is first requested, during inject in onAttach,
        // not when the module is built.
        return new Navigator(mFragment.getActivity());
    }

    @Provides
    @FragmentScope
    HymnContract.ViewModel provideHymnViewModel(HymnContract.Presenter presenter,
                                                Navigator navigator,
                                                Context context,
                                                DialogManager dialogManager) {
        return new HymnViewModel(presenter, navigator, context, dialogManager);
    }

    @Provides
    @FragmentScope
    HymnContract.Presenter provideHymnPresenter(RepositoryDecorator repository) {
        // true selects FavoriteHymnPresenter, which filters to favorite songs; false selects
        // HymnPresenter, which shows all songs.
        return mIsOnlyShowFavorite ? new FavoriteHymnPresenter(repository) : new HymnPresenter(repository);
    }

    @Provides
    @FragmentScope
    DialogManager provideDialog() {
        return new DialogManager(mFragment.getActivity());
    }
}

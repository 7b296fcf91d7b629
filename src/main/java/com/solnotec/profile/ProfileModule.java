/*
 * Supplies the profile screen's presenter, navigator and view model, all fragment-scoped, with the
 * navigator bound to the host fragment's activity.
 */
package com.solnotec.profile;

import android.support.v4.app.Fragment;

import com.solnotec.Navigator;
import com.solnotec.data.source.RepositoryDecorator;
import com.solnotec.util.FragmentScope;

import dagger.Provides;

@FragmentScope
@dagger.Module
public class ProfileModule {
    private Fragment mFragment;

    ProfileModule(Fragment fragment) {
        mFragment = fragment;
    }

    @FragmentScope
    @Provides
    ProfileContract.ViewModel provideProfileViewModel(
            ProfileContract.Presenter profilePresenter,
            Navigator navi) {
        return new ProfileViewModel(profilePresenter, navi);
    }

    @FragmentScope
    @Provides
    ProfileContract.Presenter provideProfilePresenter(RepositoryDecorator repo) {
        return new ProfilePresenter(repo);
    }

    @FragmentScope
    @Provides
    Navigator provideNavigator() {
        // Reads the activity when the navigator is provided, so the fragment must be attached by
        // then, or getActivity returns null.
        return new Navigator(mFragment.getActivity());
    }
}

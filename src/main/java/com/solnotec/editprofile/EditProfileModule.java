/*
 * Supplies the edit-profile presenter and a view model built from that presenter. Both are
 * activity-scoped, so one component yields one of each, and the view model receives the shared
 * presenter.
 */
package com.solnotec.editprofile;

import com.solnotec.util.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
@ActivityScope
public class EditProfileModule {

    @Provides
    @ActivityScope
    EditProfileContract.ViewModel provideEditProfileViewModel(EditProfileContract.Presenter presenter) {
        return new EditProfileViewModel(presenter);
    }

    @Provides
    @ActivityScope
    EditProfileContract.Presenter provideEditProfilePresenter() {
        return new EditProfilePresenter();
    }
}

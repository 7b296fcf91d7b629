/*
 * Observable edit-profile view model. It keeps its presenter and registers itself with that
 * presenter in its constructor, so each holds a reference to the other.
 */
package com.solnotec.editprofile;

import android.databinding.BaseObservable;

public class EditProfileViewModel extends BaseObservable implements EditProfileContract.ViewModel {

    private EditProfileContract.Presenter mPresenter;

    public EditProfileViewModel(EditProfileContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.setViewModel(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}

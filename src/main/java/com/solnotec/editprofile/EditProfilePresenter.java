/*
 * Edit-profile presenter whose only state is the view model reference, which
 * EditProfileViewModel's constructor passes in through setViewModel.
 */
package com.solnotec.editprofile;

final class EditProfilePresenter implements EditProfileContract.Presenter {

    private EditProfileContract.ViewModel mViewModel;

    public EditProfilePresenter() {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void setViewModel(EditProfileContract.ViewModel viewModel) {
        mViewModel = viewModel;
    }
}

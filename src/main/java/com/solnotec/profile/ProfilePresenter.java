package com.solnotec.profile;

import com.solnotec.data.model.User;
import com.solnotec.data.source.RepositoryDecorator;

import rx.Observable;

final class ProfilePresenter implements ProfileContract.Presenter {
    private ProfileContract.ViewModel mViewModel;
    private RepositoryDecorator mRepo;

    public ProfilePresenter(RepositoryDecorator repository) {
        mRepo = repository;
    }

    @Override
    public void setViewModel(ProfileContract.ViewModel viewModel) {
        mViewModel = viewModel;
    }

    /**
     * The loading indicator is cleared on completion and when an error ends the stream.
     */
    @Override
    public void start() {
        // Loads the current user, then fetches that user's details by id.
        mViewModel.showLoading(true);
        mRepo
                .getAUser()
                .flatMap(user -> mRepo.getUserDetails(user.getId()))
                .subscribe(
                        user -> mViewModel.showUserInfo(user),
                        error -> {
                            mViewModel.showErrorMsg(error.getMessage());
                            mViewModel.showLoading(false);
                        },
                        () -> mViewModel.showLoading(false));
    }

    @Override
    public void stop() {
        // Stopping relies on the decorator to drop its subscriptions; this subscription is not
        // kept here.
        mRepo.clearSubscriptions();
    }
}

/*
 * Defines the profile presenter/view-model pair; the view model is called with the loading state,
 * error text and the loaded user.
 */
package com.solnotec.profile;

import com.solnotec.BasePresenter;
import com.solnotec.BaseViewModel;
import com.solnotec.data.model.User;

interface ProfileContract {
    interface Presenter extends BasePresenter<ViewModel> {
    }

    interface ViewModel extends BaseViewModel {

        void showLoading(boolean isShow);

        void showErrorMsg(String errorMsg);

        void showUserInfo(User user);
    }
}

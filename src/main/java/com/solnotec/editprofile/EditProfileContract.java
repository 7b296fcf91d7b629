/*
 * Pairs the edit-profile view model and presenter types; the presenter's BasePresenter type
 * argument ties it to this ViewModel.
 */
package com.solnotec.editprofile;

import com.solnotec.BasePresenter;
import com.solnotec.BaseViewModel;

interface EditProfileContract {

    interface ViewModel extends BaseViewModel {
    }

    interface Presenter extends BasePresenter<ViewModel> {
    }
}

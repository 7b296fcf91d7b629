/*
 * Holds the profile screen's bindable state: observable fields for name, location, bio, instrument
 * and favorite-hymn count, plus a notified profile picture URL. It registers with the presenter on
 * construction and forwards start and stop to it. It receives results through showUserInfo, which
 * copies each user field into the bindings, and through showErrorMsg, which shows an alert via the
 * navigator.
 */
package com.solnotec.profile;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.solnotec.BR;
import com.solnotec.Navigator;
import com.solnotec.data.model.User;

public class ProfileViewModel extends BaseObservable implements ProfileContract.ViewModel {
    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> location = new ObservableField<>();
    public final ObservableField<String> bio = new ObservableField<>();
    public final ObservableField<String> instrument = new ObservableField<>();
    public final ObservableInt favoriteHymns = new ObservableInt();
    private String mProfilePicUrl;
    private ProfileContract.Presenter mPresenter;
    private Navigator mNavi;

    /**
     * Registers itself with the presenter right away, so presenter callbacks reach this instance
     * once start runs.
     */
    public ProfileViewModel(ProfileContract.Presenter presenter, Navigator navigator) {
        mPresenter = presenter;
        mPresenter.setViewModel(this);
        mNavi = navigator;
    }

    @Override
    public void start() {
        mPresenter.start();
    }

    @Override
    public void stop() {
        mPresenter.stop();
    }

    @Bindable
    public String getProfilePicUrl() {
        return mProfilePicUrl;
    }

    /**
     * Notifies the profilePicUrl binding explicitly because this value is a plain field, unlike
     * the observable fields above, which notify on set.
     */
    public void setProfilePicUrl(String url) {
        mProfilePicUrl = url;
        notifyPropertyChanged(BR.profilePicUrl);
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        mNavi.showAlert(errorMsg);
    }

    @Override
    public void showLoading(boolean isShow) {

    }

    @Override
    public void showUserInfo(User user) {
        name.set(user.getDisplayName());
        location.set(user.getAddress());
        bio.set(user.getBio());
        instrument.set(user.getFavoriteInstruments());
        favoriteHymns.set(user.getFavoriteSongs());
        setProfilePicUrl(user.getAvatarUrl());
    }


}

/*
 * Fills a ProfileFragment's mViewModel field from a view-model provider. injectMembers rejects a
 * null fragment first, while the static injectMViewModel sets the field without that check.
 */
package com.solnotec.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ProfileContract.ViewModel> mViewModelProvider;

  public ProfileFragment_MembersInjector(Provider<ProfileContract.ViewModel> mViewModelProvider) {
    assert mViewModelProvider != null;
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<ProfileContract.ViewModel> mViewModelProvider) {
    return new ProfileFragment_MembersInjector(mViewModelProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns whatever the provider returns; with the profile component's scoped provider, this is
    // the same view model on every injection.
    instance.mViewModel = mViewModelProvider.get();
  }

  public static void injectMViewModel(
      ProfileFragment instance, Provider<ProfileContract.ViewModel> mViewModelProvider) {
    instance.mViewModel = mViewModelProvider.get();
  }
}

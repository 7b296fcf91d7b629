/*
 * Fills EditProfileActivity's injected mViewModel field from a provider. The component creates one
 * instance and calls injectMembers from its inject method.
 */
package com.solnotec.editprofile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfileActivity_MembersInjector implements MembersInjector<EditProfileActivity> {
  private final Provider<EditProfileContract.ViewModel> mViewModelProvider;

  public EditProfileActivity_MembersInjector(Provider<EditProfileContract.ViewModel> mViewModelProvider) {  
    assert mViewModelProvider != null;
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<EditProfileActivity> create(Provider<EditProfileContract.ViewModel> mViewModelProvider) {  
      return new EditProfileActivity_MembersInjector(mViewModelProvider);
  }

  @Override
  public void injectMembers(EditProfileActivity instance) {  
    // A null activity fails here with an explicit message, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mViewModel = mViewModelProvider.get();
  }

  /**
   * A static variant for this one field; it writes the field without the null check that
   * injectMembers makes.
   */
  public static void injectMViewModel(EditProfileActivity instance, Provider<EditProfileContract.ViewModel> mViewModelProvider) {
    instance.mViewModel = mViewModelProvider.get();
  }
}

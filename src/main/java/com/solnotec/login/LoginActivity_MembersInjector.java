/*
 * Sets LoginActivity's mViewModel field from a provider; the component calls injectMembers, and
 * the static injectMViewModel does the same assignment for a given activity and provider.
 */
package com.solnotec.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginContract.ViewModel> mViewModelProvider;

  public LoginActivity_MembersInjector(Provider<LoginContract.ViewModel> mViewModelProvider) {
    assert mViewModelProvider != null;
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginContract.ViewModel> mViewModelProvider) {
    return new LoginActivity_MembersInjector(mViewModelProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Only injectMembers rejects a null activity with this message; the static injectMViewModel
    // would throw a plain NullPointerException on the field write instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mViewModel = mViewModelProvider.get();
  }

  public static void injectMViewModel(
      LoginActivity instance, Provider<LoginContract.ViewModel> mViewModelProvider) {
    instance.mViewModel = mViewModelProvider.get();
  }
}

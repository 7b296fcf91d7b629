/*
 * Sets HymnFragment's view model field from a provider, so the component can fill a fragment after
 * it exists instead of through a constructor.
 */
package com.solnotec.hymn;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HymnFragment_MembersInjector implements MembersInjector<HymnFragment> {
  private final Provider<HymnContract.ViewModel> mViewModelProvider;

  public HymnFragment_MembersInjector(Provider<HymnContract.ViewModel> mViewModelProvider) {
    assert mViewModelProvider != null;
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<HymnFragment> create(
      Provider<HymnContract.ViewModel> mViewModelProvider) {
    return new HymnFragment_MembersInjector(mViewModelProvider);
  }

  /**
   * Each call asks the provider again; with the scoped provider DaggerHymnComponent passes, that
   * is the same view model per component.
   */
  @Override
  public void injectMembers(HymnFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mViewModel = mViewModelProvider.get();
  }

  /**
   * This static variant skips the null check.
   */
  public static void injectMViewModel(
      HymnFragment instance, Provider<HymnContract.ViewModel> mViewModelProvider) {
    instance.mViewModel = mViewModelProvider.get();
  }
}

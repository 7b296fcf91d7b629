/*
 * Fills the view-model field of an OfflineSongsFragmentDialog from a provider. The component
 * builds it once with its scoped view-model provider and calls injectMembers from inject.
 */
package com.solnotec.offlinesongs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineSongsFragmentDialog_MembersInjector implements MembersInjector<OfflineSongsFragmentDialog> {
  private final Provider<OfflineSongsContract.ViewModel> mViewModelProvider;

  /**
   * The assert only runs with assertions enabled; otherwise a null provider fails at the first
   * injection.
   */
  public OfflineSongsFragmentDialog_MembersInjector(Provider<OfflineSongsContract.ViewModel> mViewModelProvider) {  
    assert mViewModelProvider != null;
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<OfflineSongsFragmentDialog> create(Provider<OfflineSongsContract.ViewModel> mViewModelProvider) {  
      return new OfflineSongsFragmentDialog_MembersInjector(mViewModelProvider);
  }

  /**
   * Rejects a null dialog with an explicit NullPointerException; each call asks the provider
   * again, which for a scoped provider returns the cached view model.
   */
  @Override
  public void injectMembers(OfflineSongsFragmentDialog instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mViewModel = mViewModelProvider.get();
  }

  /**
   * Static variant with no null check on the instance; a null dialog fails on the field write
   * instead.
   */
  public static void injectMViewModel(OfflineSongsFragmentDialog instance, Provider<OfflineSongsContract.ViewModel> mViewModelProvider) {  
    instance.mViewModel = mViewModelProvider.get();
  }
}

/*
 * Fills a SplashActivity's view model and RealmApi fields, each from its own provider.
 * injectMembers first checks the instance for null, then sets the view model and after it the
 * RealmApi. The two static methods each set one field and skip the null check. Whether a field
 * gets a shared or a new object is up to the provider passed in.
 */
package com.solnotec.splash;

import com.solnotec.data.source.local.api.RealmApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashContract.ViewModel> mViewModelProvider;
  private final Provider<RealmApi> mRealmApiProvider;

  public SplashActivity_MembersInjector(Provider<SplashContract.ViewModel> mViewModelProvider, Provider<RealmApi> mRealmApiProvider) {  
    assert mViewModelProvider != null;
    this.mViewModelProvider = mViewModelProvider;
    assert mRealmApiProvider != null;
    this.mRealmApiProvider = mRealmApiProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<SplashContract.ViewModel> mViewModelProvider, Provider<RealmApi> mRealmApiProvider) {  
      return new SplashActivity_MembersInjector(mViewModelProvider, mRealmApiProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // In the splash component, the first pull here may build the presenter and the navigator.
    instance.mViewModel = mViewModelProvider.get();
    instance.mRealmApi = mRealmApiProvider.get();
  }

  public static void injectMViewModel(SplashActivity instance, Provider<SplashContract.ViewModel> mViewModelProvider) {  
    instance.mViewModel = mViewModelProvider.get();
  }

  public static void injectMRealmApi(SplashActivity instance, Provider<RealmApi> mRealmApiProvider) {  
    instance.mRealmApi = mRealmApiProvider.get();
  }
}

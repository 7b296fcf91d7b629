/*
 * Copies HomeActivity's five @Inject fields from providers handed in by the component.
 * injectMembers reads each provider once per call, in field order. The static helpers each set a
 * single field from a given provider. The constructor only stores the providers, so no dependency
 * is created until injection runs.
 */
package com.solnotec.home;

import com.solnotec.data.source.local.api.RealmApi;
import com.solnotec.util.DialogManager;
import com.solnotec.util.NetworkChangeReceiver;
import com.solnotec.util.PermissionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<HomeContract.ViewModel> mViewModelProvider;
  private final Provider<RealmApi> mRealmApiProvider;
  private final Provider<PermissionHandler> mPermissionHandlerProvider;
  private final Provider<DialogManager> mDialogProvider;
  private final Provider<NetworkChangeReceiver> mNetworkChangeReceiverProvider;

  public HomeActivity_MembersInjector(Provider<HomeContract.ViewModel> mViewModelProvider, Provider<RealmApi> mRealmApiProvider, Provider<PermissionHandler> mPermissionHandlerProvider, Provider<DialogManager> mDialogProvider, Provider<NetworkChangeReceiver> mNetworkChangeReceiverProvider) {  
    // These asserts take effect only when assertions are enabled; otherwise a null provider fails
    // only on its first get.
    assert mViewModelProvider != null;
    this.mViewModelProvider = mViewModelProvider;
    assert mRealmApiProvider != null;
    this.mRealmApiProvider = mRealmApiProvider;
    assert mPermissionHandlerProvider != null;
    this.mPermissionHandlerProvider = mPermissionHandlerProvider;
    assert mDialogProvider != null;
    this.mDialogProvider = mDialogProvider;
    assert mNetworkChangeReceiverProvider != null;
    this.mNetworkChangeReceiverProvider = mNetworkChangeReceiverProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<HomeContract.ViewModel> mViewModelProvider, Provider<RealmApi> mRealmApiProvider, Provider<PermissionHandler> mPermissionHandlerProvider, Provider<DialogManager> mDialogProvider, Provider<NetworkChangeReceiver> mNetworkChangeReceiverProvider) {  
      return new HomeActivity_MembersInjector(mViewModelProvider, mRealmApiProvider, mPermissionHandlerProvider, mDialogProvider, mNetworkChangeReceiverProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {  
    // A null instance is rejected before any provider is called, so no dependency is created for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Scoped providers return their cached instance here, while unscoped ones may build a new one
    // on each call.
    instance.mViewModel = mViewModelProvider.get();
    instance.mRealmApi = mRealmApiProvider.get();
    instance.mPermissionHandler = mPermissionHandlerProvider.get();
    instance.mDialog = mDialogProvider.get();
    instance.mNetworkChangeReceiver = mNetworkChangeReceiverProvider.get();
  }

  /**
   * Sets one field at a time, for injecting a single dependency without the full injectMembers
   * pass.
   */
  public static void injectMViewModel(HomeActivity instance, Provider<HomeContract.ViewModel> mViewModelProvider) {  
    instance.mViewModel = mViewModelProvider.get();
  }

  public static void injectMRealmApi(HomeActivity instance, Provider<RealmApi> mRealmApiProvider) {  
    instance.mRealmApi = mRealmApiProvider.get();
  }

  public static void injectMPermissionHandler(HomeActivity instance, Provider<PermissionHandler> mPermissionHandlerProvider) {  
    instance.mPermissionHandler = mPermissionHandlerProvider.get();
  }

  public static void injectMDialog(HomeActivity instance, Provider<DialogManager> mDialogProvider) {  
    instance.mDialog = mDialogProvider.get();
  }

  public static void injectMNetworkChangeReceiver(HomeActivity instance, Provider<NetworkChangeReceiver> mNetworkChangeReceiverProvider) {  
    instance.mNetworkChangeReceiver = mNetworkChangeReceiverProvider.get();
  }
}

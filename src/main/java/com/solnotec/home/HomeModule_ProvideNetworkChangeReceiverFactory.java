/*
 * Dagger factory for the NetworkChangeReceiver. Each get takes a SingletonToast from its provider
 * and passes it to the module's provideNetworkChangeReceiver. A null from the module is turned
 * into a NullPointerException.
 */
package com.solnotec.home;

import com.solnotec.util.NetworkChangeReceiver;
import com.solnotec.util.SingletonToast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideNetworkChangeReceiverFactory implements Factory<NetworkChangeReceiver> {
  private final HomeModule module;
  private final Provider<SingletonToast> toastProvider;

  public HomeModule_ProvideNetworkChangeReceiverFactory(
      HomeModule module, Provider<SingletonToast> toastProvider) {  
    assert module != null;
    this.module = module;
    assert toastProvider != null;
    this.toastProvider = toastProvider;
  }

  @Override
  public NetworkChangeReceiver get() {  
    // The toast is fetched fresh on every call rather than once in the constructor.
    return Preconditions.checkNotNull(
        module.provideNetworkChangeReceiver(toastProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkChangeReceiver> create(
      HomeModule module, Provider<SingletonToast> toastProvider) {  
    return new HomeModule_ProvideNetworkChangeReceiverFactory(module, toastProvider);
  }
}

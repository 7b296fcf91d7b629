/*
 * Dagger factory for the Google API client, feeding a Context and a presenter from their providers
 * into the module method.
 */
package com.solnotec.login;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideGoogleApiClientFactory implements Factory<GoogleApiClient> {
  private final LoginModule module;
  private final Provider<Context> contextProvider;
  private final Provider<LoginContract.Presenter> presenterProvider;

  public LoginModule_ProvideGoogleApiClientFactory(LoginModule module, Provider<Context> contextProvider, Provider<LoginContract.Presenter> presenterProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public GoogleApiClient get() {
    // The context provider is resolved before the presenter provider, following argument order;
    // each call builds a new client and registers another auto-managed connection on the activity,
    // and a null client is rejected with the message below.
    return Preconditions.checkNotNull(
            module.provideGoogleApiClient(contextProvider.get(), presenterProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoogleApiClient> create(LoginModule module, Provider<Context> contextProvider, Provider<LoginContract.Presenter> presenterProvider) {
    return new LoginModule_ProvideGoogleApiClientFactory(module, contextProvider, presenterProvider);
  }
}

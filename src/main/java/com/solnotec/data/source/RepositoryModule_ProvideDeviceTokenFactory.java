package com.solnotec.data.source;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the device token String, which the module reads from the Context the provider
 * gives.
 */
public final class RepositoryModule_ProvideDeviceTokenFactory implements Factory<String> {
  private final RepositoryModule module;
  private final Provider<Context> contextProvider;

  /**
   * Keeps the module and the context provider only; the token is asked for when get runs.
   */
  public RepositoryModule_ProvideDeviceTokenFactory(RepositoryModule module, Provider<Context> contextProvider) {
    // The asserts run only with assertions enabled; without them a null fails at the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // Each call asks the module again; a null token throws NullPointerException with this
    // message instead of being injected.
    return Preconditions.checkNotNull(
        module.provideDeviceToken(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(RepositoryModule module, Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideDeviceTokenFactory(module, contextProvider);
  }
}

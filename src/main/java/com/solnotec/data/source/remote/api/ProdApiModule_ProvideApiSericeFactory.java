/*
 * Dagger factory for the ApiService: each get() takes a Retrofit from its provider and passes it
 * to the module's provideApiSerice, so the service is built on whatever Retrofit the provider
 * gives. A null service throws NullPointerException with the message below rather than being
 * injected.
 */
package com.solnotec.data.source.remote.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProdApiModule_ProvideApiSericeFactory implements Factory<ApiService> {
  private final ProdApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProdApiModule_ProvideApiSericeFactory(
      ProdApiModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return Preconditions.checkNotNull(
        module.provideApiSerice(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(
      ProdApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ProdApiModule_ProvideApiSericeFactory(module, retrofitProvider);
  }
}

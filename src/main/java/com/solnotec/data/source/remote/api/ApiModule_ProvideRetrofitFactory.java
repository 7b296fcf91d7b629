/*
 * Dagger factory for Retrofit: get() pulls an OkHttpClient and then a base url from their
 * providers, in that order since Java evaluates arguments left to right, and hands both to the
 * module's provideRetrofit. Nothing is cached here, so each get() repeats all three calls; a null
 * result throws NullPointerException.
 */
package com.solnotec.data.source.remote.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<String> baseUrlProvider;

  public ApiModule_ProvideRetrofitFactory(
      ApiModule module, Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider) {
    // These checks run only with assertions enabled, so otherwise a null is first noticed at
    // get().
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        module.provideRetrofit(clientProvider.get(), baseUrlProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      ApiModule module, Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider) {
    return new ApiModule_ProvideRetrofitFactory(module, clientProvider, baseUrlProvider);
  }
}

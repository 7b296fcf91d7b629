package com.solnotec.data.source.remote.api;

import com.solnotec.data.source.local.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * Dagger factory that builds the authorization and envelope interceptor from a LocalDataSource
 * supplied by its provider.
 */
public final class ApiModule_ProvideInterceptorFactory implements Factory<Interceptor> {
  private final ApiModule module;

  private final Provider<LocalDataSource> localDsProvider;

  public ApiModule_ProvideInterceptorFactory(
      ApiModule module, Provider<LocalDataSource> localDsProvider) {
    assert module != null;
    this.module = module;
    assert localDsProvider != null;
    this.localDsProvider = localDsProvider;
  }

  /**
   * Each call fetches the data source from the provider and builds a new interceptor. A null
   * result throws NullPointerException with this message.
   */
  @Override
  public Interceptor get() {
    return Preconditions.checkNotNull(
        module.provideInterceptor(localDsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static Factory<Interceptor> create(
      ApiModule module, Provider<LocalDataSource> localDsProvider) {
    return new ApiModule_ProvideInterceptorFactory(module, localDsProvider);
  }
}

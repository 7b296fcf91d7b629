/*
 * Dagger factory for the network Interceptor: it keeps only the ApiModule and calls
 * provideNetworkInterceptor again on each get(), throwing NullPointerException with the message
 * below if that returns null.
 */
package com.solnotec.data.source.remote.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class ApiModule_ProvideNetworkInterceptorFactory implements Factory<Interceptor> {
  private final ApiModule module;

  public ApiModule_ProvideNetworkInterceptorFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return Preconditions.checkNotNull(
        module.provideNetworkInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Interceptor> create(ApiModule module) {
    return new ApiModule_ProvideNetworkInterceptorFactory(module);
  }
}

package com.solnotec.data.source.remote.api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Dagger factory that builds the OkHttp client by calling ApiModule.provideClient with a context
 * and both named interceptors taken from their providers.
 */
public final class ApiModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Interceptor> interceptorProvider;

  private final Provider<Interceptor> networkInterceptorProvider;

  public ApiModule_ProvideClientFactory(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<Interceptor> interceptorProvider,
      Provider<Interceptor> networkInterceptorProvider) {
    // The asserts run only when the JVM enables assertions, so null arguments are otherwise stored
    // as given.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
    assert networkInterceptorProvider != null;
    this.networkInterceptorProvider = networkInterceptorProvider;
  }

  /**
   * Every call asks each provider again and invokes the module method again. The module method
   * builds a new cache and client each time. A null result throws NullPointerException with the
   * message below.
   */
  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideClient(
            contextProvider.get(), interceptorProvider.get(), networkInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that has the same effect as the constructor.
   */
  public static Factory<OkHttpClient> create(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<Interceptor> interceptorProvider,
      Provider<Interceptor> networkInterceptorProvider) {
    return new ApiModule_ProvideClientFactory(
        module, contextProvider, interceptorProvider, networkInterceptorProvider);
  }
}

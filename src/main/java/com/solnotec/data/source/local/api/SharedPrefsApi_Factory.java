/*
 * Dagger factory whose every get() builds a SharedPrefsApi from whatever context the provider
 * gives at that moment.
 */
package com.solnotec.data.source.local.api;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SharedPrefsApi on every get(), with no scoping of its own.
 */
public final class SharedPrefsApi_Factory implements Factory<SharedPrefsApi> {
  private final Provider<Context> contextProvider;

  public SharedPrefsApi_Factory(Provider<Context> contextProvider) {
    // This check runs only when the JVM has assertions enabled; otherwise a null provider is first
    // noticed at get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPrefsApi get() {
    return new SharedPrefsApi(contextProvider.get());
  }

  public static Factory<SharedPrefsApi> create(Provider<Context> contextProvider) {
    return new SharedPrefsApi_Factory(contextProvider);
  }
}

/*
 * Dagger factory that builds a new SingletonToast on each get, passing the Context the provider
 * returns at that time; the null check on the provider is an assert and runs only when assertions
 * are enabled.
 */
package com.solnotec.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingletonToast_Factory implements Factory<SingletonToast> {
  private final Provider<Context> contextProvider;

  public SingletonToast_Factory(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SingletonToast get() {  
    return new SingletonToast(contextProvider.get());
  }

  public static Factory<SingletonToast> create(Provider<Context> contextProvider) {  
    return new SingletonToast_Factory(contextProvider);
  }
}

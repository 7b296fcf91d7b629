/*
 * Dagger factory that builds a new DialogManager on each get, using the Context the provider
 * returns at that moment; the null check on the provider is an assert and runs only when
 * assertions are enabled.
 */
package com.solnotec.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DialogManager_Factory implements Factory<DialogManager> {
  private final Provider<Context> contextProvider;

  public DialogManager_Factory(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DialogManager get() {  
    return new DialogManager(contextProvider.get());
  }

  public static Factory<DialogManager> create(Provider<Context> contextProvider) {  
    return new DialogManager_Factory(contextProvider);
  }
}

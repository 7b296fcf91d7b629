/*
 * Dagger factory for the DialogManager. Each get calls provideDialog again, and
 * Preconditions.checkNotNull throws NullPointerException with the given message if the module
 * returns null.
 */
package com.solnotec.home;

import com.solnotec.util.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideDialogFactory implements Factory<DialogManager> {
  private final HomeModule module;

  public HomeModule_ProvideDialogFactory(HomeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DialogManager get() {  
    return Preconditions.checkNotNull(
        module.provideDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DialogManager> create(HomeModule module) {  
    return new HomeModule_ProvideDialogFactory(module);
  }
}

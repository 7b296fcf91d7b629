/*
 * Adapts HymnModule.provideDialog to a Factory; each get() calls the module again, so
 * DaggerHymnComponent wraps it in a ScopedProvider to keep one DialogManager.
 */
package com.solnotec.hymn;

import com.solnotec.util.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HymnModule_ProvideDialogFactory implements Factory<DialogManager> {
  private final HymnModule module;

  public HymnModule_ProvideDialogFactory(HymnModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DialogManager get() {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DialogManager> create(HymnModule module) {
    return new HymnModule_ProvideDialogFactory(module);
  }
}

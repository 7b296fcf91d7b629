/*
 * Adapts the module's dialog-manager method to a Factory. The component wraps it in
 * ScopedProvider.
 */
package com.solnotec.offlinesongs;

import com.solnotec.util.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OfflineSongsModule_ProvideDialogManagerFactory implements Factory<DialogManager> {
  private final OfflineSongsModule module;

  public OfflineSongsModule_ProvideDialogManagerFactory(OfflineSongsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public DialogManager get() {  
    // Calls the module anew on each get; a null result throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideDialogManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DialogManager> create(OfflineSongsModule module) {  
      return new OfflineSongsModule_ProvideDialogManagerFactory(module);
  }
}

/*
 * Adapts SettingsModule.provideDialog to a Factory that calls the module on every get. A null
 * result becomes a NullPointerException with a message. Any caching must come from a wrapper such
 * as ScopedProvider.
 */
package com.solnotec.settings;

import com.solnotec.util.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsModule_ProvideDialogFactory implements Factory<DialogManager> {
  private final SettingsModule module;

  public SettingsModule_ProvideDialogFactory(SettingsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return Preconditions.checkNotNull(
        module.provideDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point the component uses to build this factory from its module.
   */
  public static Factory<DialogManager> create(SettingsModule module) {
    return new SettingsModule_ProvideDialogFactory(module);
  }
}

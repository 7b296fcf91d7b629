package com.solnotec.hymn;

import com.solnotec.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that builds a Navigator by calling the module each time get is invoked.
 */
public final class HymnModule_ProvideNavigatorFactory implements Factory<Navigator> {
  private final HymnModule module;

  public HymnModule_ProvideNavigatorFactory(HymnModule module) {
    // Asserts only run with assertions enabled. Otherwise a null module fails with a
    // NullPointerException at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public Navigator get() {
    // A null from the module is turned into an immediate exception instead of being injected.
    return Preconditions.checkNotNull(
        module.provideNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Navigator> create(HymnModule module) {
    return new HymnModule_ProvideNavigatorFactory(module);
  }
}

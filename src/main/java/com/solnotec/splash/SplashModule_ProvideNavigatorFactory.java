package com.solnotec.splash;

import com.solnotec.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that builds a Navigator by calling the module each time get is invoked.
 */
public final class SplashModule_ProvideNavigatorFactory implements Factory<Navigator> {
  private final SplashModule module;

  public SplashModule_ProvideNavigatorFactory(SplashModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Navigator get() {
    // A null from the module is turned into an immediate exception instead of being injected.
    return Preconditions.checkNotNull(
        module.provideNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Navigator> create(SplashModule module) {
    return new SplashModule_ProvideNavigatorFactory(module);
  }
}

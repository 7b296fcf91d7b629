package com.solnotec;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that hands out the module's application context on each get call.
 */
public final class ApplicationModule_ProvideContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideContextFactory(ApplicationModule module) {
    // The assert runs only with assertions enabled; without it a null module fails at the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    // A null from the module fails here rather than in whatever the context is passed to.
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call wraps the same module in a new factory.
   */
  public static Factory<Context> create(ApplicationModule module) {
    return new ApplicationModule_ProvideContextFactory(module);
  }
}

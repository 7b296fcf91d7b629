/*
 * Dagger factory for the String base url: it holds only the ProdApiModule and asks provideBaseUrl
 * on each get(), so a null url throws NullPointerException there.
 */
package com.solnotec.data.source.remote.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProdApiModule_ProvideBaseUrlFactory implements Factory<String> {
  private final ProdApiModule module;

  public ProdApiModule_ProvideBaseUrlFactory(ProdApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ProdApiModule module) {
    return new ProdApiModule_ProvideBaseUrlFactory(module);
  }
}

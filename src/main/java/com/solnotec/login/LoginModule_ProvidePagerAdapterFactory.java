/*
 * Dagger factory that produces the tutorial PagerAdapter from a fragment list supplied by its
 * provider.
 */
package com.solnotec.login;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class LoginModule_ProvidePagerAdapterFactory implements Factory<PagerAdapter> {
  private final LoginModule module;
  private final Provider<List<Fragment>> fragsProvider;

  /**
   * The null checks are assertions, active only when assertions are enabled.
   */
  public LoginModule_ProvidePagerAdapterFactory(LoginModule module, Provider<List<Fragment>> fragsProvider) {
    assert module != null;
    this.module = module;
    assert fragsProvider != null;
    this.fragsProvider = fragsProvider;
  }

  @Override
  public PagerAdapter get() {
    // The list is fetched afresh on every call, so unless that provider caches, each adapter gets
    // its own four fragments; null from the module throws.
    return Preconditions.checkNotNull(
            module.providePagerAdapter(fragsProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PagerAdapter> create(LoginModule module, Provider<List<Fragment>> fragsProvider) {
    return new LoginModule_ProvidePagerAdapterFactory(module, fragsProvider);
  }
}

/*
 * Dagger factory for the tutorial fragment list; get resolves a Context and hands it to the
 * module's provider method.
 */
package com.solnotec.login;

import android.content.Context;
import android.support.v4.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class LoginModule_ProvideFragmentsForViewPagerFactory implements Factory<List<Fragment>> {
  private final LoginModule module;
  private final Provider<Context> contextProvider;

  public LoginModule_ProvideFragmentsForViewPagerFactory(LoginModule module, Provider<Context> contextProvider) {
    // These null checks are assertions and run only when assertions are enabled; otherwise a null
    // provider surfaces later, at get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public List<Fragment> get() {
    // Each call builds four new fragment instances, since nothing here caches the list; a null
    // list throws with the message below.
    return Preconditions.checkNotNull(
            module.provideFragmentsForViewPager(contextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<Fragment>> create(LoginModule module, Provider<Context> contextProvider) {
    return new LoginModule_ProvideFragmentsForViewPagerFactory(module, contextProvider);
  }
}

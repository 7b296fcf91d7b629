/*
 * Builds a profile view model on each get by taking a presenter and a navigator from their
 * providers and passing both to the module's provideProfileViewModel. A null result throws instead
 * of being returned.
 */
package com.solnotec.profile;

import com.solnotec.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvideProfileViewModelFactory
    implements Factory<ProfileContract.ViewModel> {
  private final ProfileModule module;

  private final Provider<ProfileContract.Presenter> presenterProvider;

  private final Provider<Navigator> navigatorProvider;

  public ProfileModule_ProvideProfileViewModelFactory(
      ProfileModule module,
      Provider<ProfileContract.Presenter> presenterProvider,
      Provider<Navigator> navigatorProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ProfileContract.ViewModel get() {
    // Each get fetches from both providers before constructing. The ProfileViewModel constructor
    // then registers itself with that presenter, so a shared presenter ends up pointing at the
    // most recently built view model.
    return Preconditions.checkNotNull(
        module.provideProfileViewModel(presenterProvider.get(), navigatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileContract.ViewModel> create(
      ProfileModule module,
      Provider<ProfileContract.Presenter> presenterProvider,
      Provider<Navigator> navigatorProvider) {
    return new ProfileModule_ProvideProfileViewModelFactory(
        module, presenterProvider, navigatorProvider);
  }
}

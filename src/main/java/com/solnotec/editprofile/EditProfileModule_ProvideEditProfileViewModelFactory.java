/*
 * Builds a view model by asking the presenter provider for a presenter and passing it to the
 * module method. get itself does no caching, so any reuse of either object comes from the
 * providers the component supplies.
 */
package com.solnotec.editprofile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditProfileModule_ProvideEditProfileViewModelFactory implements Factory<EditProfileContract.ViewModel> {
  private final EditProfileModule module;
  private final Provider<EditProfileContract.Presenter> presenterProvider;

  public EditProfileModule_ProvideEditProfileViewModelFactory(EditProfileModule module, Provider<EditProfileContract.Presenter> presenterProvider) {  
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public EditProfileContract.ViewModel get() {  
    // The presenter is fetched before the module call, and a null view model fails with
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideEditProfileViewModel(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditProfileContract.ViewModel> create(EditProfileModule module, Provider<EditProfileContract.Presenter> presenterProvider) {  
      return new EditProfileModule_ProvideEditProfileViewModelFactory(module, presenterProvider);
  }
}

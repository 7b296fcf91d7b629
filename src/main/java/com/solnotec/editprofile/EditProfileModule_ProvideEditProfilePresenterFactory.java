/*
 * Wraps the module's presenter method as a Factory. Each get call builds a new presenter; the
 * component wraps this factory in a ScopedProvider to cache a single presenter.
 */
package com.solnotec.editprofile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditProfileModule_ProvideEditProfilePresenterFactory implements Factory<EditProfileContract.Presenter> {
  private final EditProfileModule module;

  public EditProfileModule_ProvideEditProfilePresenterFactory(EditProfileModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public EditProfileContract.Presenter get() {  
    // If the module method returns null, this throws NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideEditProfilePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditProfileContract.Presenter> create(EditProfileModule module) {  
      return new EditProfileModule_ProvideEditProfilePresenterFactory(module);
  }
}

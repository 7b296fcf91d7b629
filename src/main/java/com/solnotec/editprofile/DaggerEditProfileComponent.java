/*
 * Builds the edit-profile object graph. The builder collects the module and the application graph,
 * and the component wires factories so that injecting an EditProfileActivity gives it a view model
 * built around a presenter. Both providers are wrapped in ScopedProvider, so within one component
 * the presenter and the view model are each created once and reused.
 */
package com.solnotec.editprofile;

import com.solnotec.HarpaGraph;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerEditProfileComponent implements EditProfileComponent {
  private MembersInjector<EditProfileActivity> editProfileActivityMembersInjector;
  private Provider<EditProfileContract.Presenter> provideEditProfilePresenterProvider;
  private Provider<EditProfileContract.ViewModel> provideEditProfileViewModelProvider;

  private DaggerEditProfileComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // The presenter provider is created first because the view model factory takes it as an input.
    this.provideEditProfilePresenterProvider = ScopedProvider.create(EditProfileModule_ProvideEditProfilePresenterFactory.create(builder.editProfileModule));

    this.provideEditProfileViewModelProvider = ScopedProvider.create(EditProfileModule_ProvideEditProfileViewModelFactory.create(builder.editProfileModule, provideEditProfilePresenterProvider));

    // Built last, from the cached view model provider, so every inject call on this component gets
    // the same view model.
    this.editProfileActivityMembersInjector = EditProfileActivity_MembersInjector.create(provideEditProfileViewModelProvider);

  }

  @Override
  public void inject(EditProfileActivity editProfileActivity) {  
    editProfileActivityMembersInjector.injectMembers(editProfileActivity);
  }


  public static final class Builder {
    private EditProfileModule editProfileModule;
    private HarpaGraph harpaGraph;
  
    private Builder() {  
    }
  
    public EditProfileComponent build() {  
      // A missing module is replaced by a default one. The application graph has no default, so
      // build fails with IllegalStateException without it.
      if (editProfileModule == null) {
        this.editProfileModule = new EditProfileModule();
      }
      if (harpaGraph == null) {
        throw new IllegalStateException(HarpaGraph.class.getCanonicalName() + " must be set");
      }
      return new DaggerEditProfileComponent(this);
    }
  
    public Builder editProfileModule(EditProfileModule editProfileModule) {  
      // checkNotNull makes a null argument fail here with NullPointerException, rather than later
      // in build.
      this.editProfileModule = Preconditions.checkNotNull(editProfileModule);
      return this;
    }
  
    public Builder harpaGraph(HarpaGraph harpaGraph) {  
      this.harpaGraph = Preconditions.checkNotNull(harpaGraph);
      return this;
    }
  }
}

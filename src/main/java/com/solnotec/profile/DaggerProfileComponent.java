/*
 * Wires the profile screen's object graph. The builder requires both a ProfileModule and a
 * HarpaGraph. initialize chains providers from the graph's repository through RepositoryDecorator
 * to the presenter, navigator and view model, and inject hands that view model to a
 * ProfileFragment. Presenter, navigator and view model are wrapped in ScopedProvider, so each is
 * built once per component and then shared. The repository provider asks the HarpaGraph again on
 * every get.
 */
package com.solnotec.profile;

import com.solnotec.HarpaGraph;
import com.solnotec.Navigator;
import com.solnotec.data.source.Repository;
import com.solnotec.data.source.RepositoryDecorator;
import com.solnotec.data.source.RepositoryDecorator_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerProfileComponent implements ProfileComponent {
  private Provider<ProfileContract.Presenter> provideProfilePresenterProvider;

  private Provider<Navigator> provideNavigatorProvider;

  private Provider<ProfileContract.ViewModel> provideProfileViewModelProvider;

  private MembersInjector<ProfileFragment> profileFragmentMembersInjector;

  private Provider<Repository> getHarpaRepositoryProvider;

  private Provider<RepositoryDecorator> repositoryDecoratorProvider;

  private DaggerProfileComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Adapts the parent graph's repository accessor into a provider and rejects a null repository
    // with an exception on each get.
    this.getHarpaRepositoryProvider =
        new Factory<Repository>() {
          private final HarpaGraph harpaGraph = builder.harpaGraph;

          @Override
          public Repository get() {
            return Preconditions.checkNotNull(
                harpaGraph.getHarpaRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.repositoryDecoratorProvider =
        RepositoryDecorator_Factory.create(getHarpaRepositoryProvider);

    // Order matters: each provider here is built from fields assigned above it, so those fields
    // must already be set when they are passed on.
    this.provideProfilePresenterProvider =
        ScopedProvider.create(
            ProfileModule_ProvideProfilePresenterFactory.create(
                builder.profileModule, repositoryDecoratorProvider));

    this.provideNavigatorProvider =
        ScopedProvider.create(ProfileModule_ProvideNavigatorFactory.create(builder.profileModule));

    // The view model receives the same scoped presenter and navigator instances as any other
    // consumer of this component.
    this.provideProfileViewModelProvider =
        ScopedProvider.create(
            ProfileModule_ProvideProfileViewModelFactory.create(
                builder.profileModule, provideProfilePresenterProvider, provideNavigatorProvider));

    this.profileFragmentMembersInjector =
        ProfileFragment_MembersInjector.create(provideProfileViewModelProvider);
  }

  @Override
  public void inject(ProfileFragment fragment) {
    profileFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ProfileModule profileModule;

    private HarpaGraph harpaGraph;

    private Builder() {}

    /**
     * Both dependencies must be supplied before build. A missing one fails here with an
     * IllegalStateException naming its class, and a null argument fails earlier, at its setter.
     */
    public ProfileComponent build() {
      if (profileModule == null) {
        throw new IllegalStateException(ProfileModule.class.getCanonicalName() + " must be set");
      }
      if (harpaGraph == null) {
        throw new IllegalStateException(HarpaGraph.class.getCanonicalName() + " must be set");
      }
      return new DaggerProfileComponent(this);
    }

    public Builder profileModule(ProfileModule profileModule) {
      this.profileModule = Preconditions.checkNotNull(profileModule);
      return this;
    }

    public Builder harpaGraph(HarpaGraph harpaGraph) {
      this.harpaGraph = Preconditions.checkNotNull(harpaGraph);
      return this;
    }
  }
}

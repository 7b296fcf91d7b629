/*
 * Wires a SettingsFragment's dependencies from a HarpaGraph and a SettingsModule. The Builder must
 * receive both before build. The constructor then runs initialize once to build a provider chain:
 * the repository comes from the graph and feeds a RepositoryDecorator factory, while the navigator
 * and dialog factories are wrapped in ScopedProvider. Those three providers go to the members
 * injector, and each inject call delegates to that same injector.
 */
package com.solnotec.settings;

import com.solnotec.HarpaGraph;
import com.solnotec.Navigator;
import com.solnotec.data.source.Repository;
import com.solnotec.data.source.RepositoryDecorator;
import com.solnotec.data.source.RepositoryDecorator_Factory;
import com.solnotec.util.DialogManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerSettingsComponent implements SettingsComponent {
  private Provider<Repository> getHarpaRepositoryProvider;

  private Provider<RepositoryDecorator> repositoryDecoratorProvider;

  private Provider<Navigator> provideNavigatorProvider;

  private Provider<DialogManager> provideDialogProvider;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private DaggerSettingsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Keeps the graph taken from the builder and asks it for the repository on every get; a null
    // result makes Preconditions.checkNotNull throw a NullPointerException with this message.
    this.getHarpaRepositoryProvider =
        new Factory<Repository>() {
          private final HarpaGraph harpaGraph = builder.harpaGraph;

          @Override
          public Repository get() {
            return Preconditions.checkNotNull(
                harpaGraph.getHarpaRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Must follow the repository provider's assignment, because create receives the field's
    // current value and would otherwise get null.
    this.repositoryDecoratorProvider = RepositoryDecorator_Factory.create(getHarpaRepositoryProvider);

    // ScopedProvider keeps the first Navigator it obtains, so every fragment injected by this
    // component shares it; the dialog provider below works the same way.
    this.provideNavigatorProvider =
        ScopedProvider.create(SettingsModule_ProvideNavigatorFactory.create(builder.settingsModule));

    this.provideDialogProvider =
        ScopedProvider.create(SettingsModule_ProvideDialogFactory.create(builder.settingsModule));

    // Assigned last because it takes the three providers above; moving it earlier would pass nulls
    // into the injector.
    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(
            repositoryDecoratorProvider, provideNavigatorProvider, provideDialogProvider);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    settingsFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private SettingsModule settingsModule;

    private HarpaGraph harpaGraph;

    private Builder() {}

    /**
     * Fails with an IllegalStateException naming the missing type unless both setters were called
     * first.
     */
    public SettingsComponent build() {
      if (settingsModule == null) {
        throw new IllegalStateException(SettingsModule.class.getCanonicalName() + " must be set");
      }
      if (harpaGraph == null) {
        throw new IllegalStateException(HarpaGraph.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsComponent(this);
    }

    /**
     * Rejects null immediately with a NullPointerException and returns the builder so calls can be
     * chained.
     */
    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public Builder harpaGraph(HarpaGraph harpaGraph) {
      this.harpaGraph = Preconditions.checkNotNull(harpaGraph);
      return this;
    }
  }
}

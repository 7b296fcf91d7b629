/*
 * Builds the offline-songs object graph from an OfflineSongsModule and a HarpaGraph. The Builder
 * collects both, and initialize chains providers: repository to decorator to presenter, then
 * presenter, navigator and dialog manager to the view model. Both inject methods hand that
 * view-model provider to member injectors that fill the dialog's field. The presenter, navigator,
 * dialog manager and view model are wrapped in ScopedProvider, so each is created once per
 * component instance, and each dialog builds its own component.
 */
package com.solnotec.offlinesongs;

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

public final class DaggerOfflineSongsComponent implements OfflineSongsComponent {
  /**
   * Not scoped: every get asks the HarpaGraph again for the repository.
   */
  private Provider<Repository> getHarpaRepositoryProvider;

  private Provider<RepositoryDecorator> repositoryDecoratorProvider;

  private Provider<OfflineSongsContract.Presenter> provideOfflinesongsPresenterProvider;

  private Provider<Navigator> provideNavigatorProvider;

  private Provider<DialogManager> provideDialogManagerProvider;

  private Provider<OfflineSongsContract.ViewModel> provideOfflinesongsViewModelProvider;

  private MembersInjector<OfflineSongsFragmentDialog> offlineSongsFragmentDialogMembersInjector;

  private MembersInjector<OfflineInformationDialog> offlineInformationDialogMembersInjector;

  /**
   * Only reachable through Builder.build, which has already rejected a missing module or graph.
   */
  private DaggerOfflineSongsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider is created from providers assigned earlier in this method,
   * so moving a line up would pass a field that is still null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getHarpaRepositoryProvider =
        new Factory<Repository>() {
          // Reads the graph from the builder once, when initialize runs, and keeps it for every
          // later get.
          private final HarpaGraph harpaGraph = builder.harpaGraph;

          @Override
          public Repository get() {
            // A null repository from the graph fails here with a NullPointerException carrying
            // this message, not later inside the decorator.
            return Preconditions.checkNotNull(
                harpaGraph.getHarpaRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Not wrapped in ScopedProvider, so this component does not cache the decorator itself.
    this.repositoryDecoratorProvider =
        RepositoryDecorator_Factory.create(getHarpaRepositoryProvider);

    this.provideOfflinesongsPresenterProvider =
        ScopedProvider.create(
            OfflineSongsModule_ProvideOfflinesongsPresenterFactory.create(
                builder.offlineSongsModule, repositoryDecoratorProvider));

    this.provideNavigatorProvider =
        ScopedProvider.create(OfflineSongsModule_ProvideNavigatorFactory.create(builder.offlineSongsModule));

    this.provideDialogManagerProvider =
        ScopedProvider.create(
            OfflineSongsModule_ProvideDialogManagerFactory.create(builder.offlineSongsModule));

    // The view model draws on the three scoped providers above, so repeated view-model requests
    // reuse the same presenter, navigator and dialog manager.
    this.provideOfflinesongsViewModelProvider =
        ScopedProvider.create(
            OfflineSongsModule_ProvideOfflinesongsViewModelFactory.create(
                builder.offlineSongsModule, provideOfflinesongsPresenterProvider, provideNavigatorProvider, provideDialogManagerProvider));

    this.offlineSongsFragmentDialogMembersInjector =
        OfflineSongsFragmentDialog_MembersInjector.create(provideOfflinesongsViewModelProvider);

    // Both injectors share one scoped view-model provider, so two injections through the same
    // component receive the same instance.
    this.offlineInformationDialogMembersInjector =
        OfflineInformationDialog_MembersInjector.create(provideOfflinesongsViewModelProvider);
  }

  @Override
  public void inject(OfflineSongsFragmentDialog fragment) {
    offlineSongsFragmentDialogMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(OfflineInformationDialog dialog) {
    offlineInformationDialogMembersInjector.injectMembers(dialog);
  }

  public static final class Builder {
    private OfflineSongsModule offlineSongsModule;

    private HarpaGraph harpaGraph;

    private Builder() {}

    public OfflineSongsComponent build() {
      // Fails fast: calling build with only harpaGraph set throws an IllegalStateException naming
      // OfflineSongsModule before any provider exists.
      if (offlineSongsModule == null) {
        throw new IllegalStateException(
            OfflineSongsModule.class.getCanonicalName() + " must be set");
      }
      if (harpaGraph == null) {
        throw new IllegalStateException(HarpaGraph.class.getCanonicalName() + " must be set");
      }
      return new DaggerOfflineSongsComponent(this);
    }

    public Builder offlineSongsModule(OfflineSongsModule offlineSongsModule) {
      this.offlineSongsModule = Preconditions.checkNotNull(offlineSongsModule);
      return this;
    }

    public Builder harpaGraph(HarpaGraph harpaGraph) {
      this.harpaGraph = Preconditions.checkNotNull(harpaGraph);
      return this;
    }
  }
}

/*
 * Builds and holds the app's dependency graph. One Context from ApplicationModule feeds shared
 * preferences and local storage, and an OkHttp client with two interceptors feeds Retrofit and the
 * ApiService. The local and remote sources then combine into one Repository. The Builder gathers
 * the four modules, and initialize wires every Provider once, in dependency order; the interface
 * methods then read from those providers. Providers wrapped in ScopedProvider cache their first
 * result, so the local source, client, base URL, Retrofit, ApiService, remote source and
 * Repository are each built once per component instance.
 */
package com.solnotec;

import android.content.Context;

import com.solnotec.boletim.BoletimActivity;
import com.solnotec.boletim.BoletimActivity_MembersInjector;
import com.solnotec.data.source.Repository;
import com.solnotec.data.source.RepositoryDecorator;
import com.solnotec.data.source.RepositoryDecorator_Factory;
import com.solnotec.data.source.RepositoryModule;
import com.solnotec.data.source.RepositoryModule_ProvideDeviceTokenFactory;
import com.solnotec.data.source.RepositoryModule_ProvideLocalDataSourceFactory;
import com.solnotec.data.source.RepositoryModule_ProvideRemoteDataSourceFactory;
import com.solnotec.data.source.RepositoryModule_ProvideRepositoryFactory;
import com.solnotec.data.source.local.LocalDataSource;
import com.solnotec.data.source.local.api.RealmApi_Factory;
import com.solnotec.data.source.local.api.SharedPrefsApi;
import com.solnotec.data.source.local.api.SharedPrefsApi_Factory;
import com.solnotec.data.source.remote.RemoteDataSource;
import com.solnotec.data.source.remote.api.ApiModule;
import com.solnotec.data.source.remote.api.ApiModule_ProvideClientFactory;
import com.solnotec.data.source.remote.api.ApiModule_ProvideInterceptorFactory;
import com.solnotec.data.source.remote.api.ApiModule_ProvideNetworkInterceptorFactory;
import com.solnotec.data.source.remote.api.ApiModule_ProvideRetrofitFactory;
import com.solnotec.data.source.remote.api.ApiService;
import com.solnotec.data.source.remote.api.ProdApiModule;
import com.solnotec.data.source.remote.api.ProdApiModule_ProvideApiSericeFactory;
import com.solnotec.data.source.remote.api.ProdApiModule_ProvideBaseUrlFactory;
import com.solnotec.songdetails.SongDetailsActivity;
import com.solnotec.songdetails.SongDetailsActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The only way to get one is through builder(), and each build() call gives a separate graph with
 * its own cached instances.
 */
public final class DaggerHarpaComponent implements HarpaComponent {
  /**
   * This provider is not wrapped in ScopedProvider, so every get() calls through to
   * ApplicationModule again.
   */
  private Provider<Context> provideContextProvider;

  /**
   * This provider is unscoped, so each get() builds a new SharedPrefsApi: the LocalDataSource and
   * each injected BoletimActivity receive their own.
   */
  private Provider<SharedPrefsApi> sharedPrefsApiProvider;

  private Provider<LocalDataSource> provideLocalDataSourceProvider;

  private Provider<Interceptor> provideInterceptorProvider;

  private Provider<Interceptor> provideNetworkInterceptorProvider;

  private Provider<OkHttpClient> provideClientProvider;

  private Provider<String> provideBaseUrlProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<ApiService> provideApiSericeProvider;

  private Provider<String> provideDeviceTokenProvider;

  private Provider<RemoteDataSource> provideRemoteDataSourceProvider;

  private Provider<Repository> provideRepositoryProvider;

  /**
   * This provider is unscoped, so each injected activity gets a fresh decorator, and every
   * decorator wraps the one cached Repository.
   */
  private Provider<RepositoryDecorator> repositoryDecoratorProvider;

  private MembersInjector<SongDetailsActivity> songDetailsActivityMembersInjector;

  private MembersInjector<BoletimActivity> boletimActivityMembersInjector;

  private DaggerHarpaComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Steps run in dependency order because each factory keeps the provider references it is given
    // at create time. Moving a line above the one that sets its input would hand that factory
    // null.
    this.provideContextProvider =
        ApplicationModule_ProvideContextFactory.create(builder.applicationModule);

    this.sharedPrefsApiProvider = SharedPrefsApi_Factory.create(provideContextProvider);

    // RealmApi_Factory.create() takes no inputs from this graph. Because this provider is scoped,
    // the interceptor and the repository share one LocalDataSource.
    this.provideLocalDataSourceProvider =
        ScopedProvider.create(
            RepositoryModule_ProvideLocalDataSourceFactory.create(
                builder.repositoryModule, sharedPrefsApiProvider, RealmApi_Factory.create()));

    // This interceptor depends on LocalDataSource, so that provider must exist before the client
    // chain is wired.
    this.provideInterceptorProvider =
        ApiModule_ProvideInterceptorFactory.create(
            builder.apiModule, provideLocalDataSourceProvider);

    this.provideNetworkInterceptorProvider =
        ApiModule_ProvideNetworkInterceptorFactory.create(builder.apiModule);

    // This provider is scoped, so one OkHttpClient, and with it one connection pool, serves
    // Retrofit for the life of the component.
    this.provideClientProvider =
        ScopedProvider.create(
            ApiModule_ProvideClientFactory.create(
                builder.apiModule,
                provideContextProvider,
                provideInterceptorProvider,
                provideNetworkInterceptorProvider));

    // The base URL comes from ProdApiModule and is read once, then cached.
    this.provideBaseUrlProvider =
        ScopedProvider.create(ProdApiModule_ProvideBaseUrlFactory.create(builder.prodApiModule));

    this.provideRetrofitProvider =
        ScopedProvider.create(
            ApiModule_ProvideRetrofitFactory.create(
                builder.apiModule, provideClientProvider, provideBaseUrlProvider));

    this.provideApiSericeProvider =
        ScopedProvider.create(
            ProdApiModule_ProvideApiSericeFactory.create(
                builder.prodApiModule, provideRetrofitProvider));

    // The device token is unscoped, but RemoteDataSource is scoped, so the token is read once,
    // when the remote source is first built, and that value is kept.
    this.provideDeviceTokenProvider =
        RepositoryModule_ProvideDeviceTokenFactory.create(
            builder.repositoryModule, provideContextProvider);

    this.provideRemoteDataSourceProvider =
        ScopedProvider.create(
            RepositoryModule_ProvideRemoteDataSourceFactory.create(
                builder.repositoryModule, provideApiSericeProvider, provideDeviceTokenProvider));

    // The Repository combines the single local source and the single remote source;
    // getHarpaRepository and every decorator see this one instance.
    this.provideRepositoryProvider =
        ScopedProvider.create(
            RepositoryModule_ProvideRepositoryFactory.create(
                builder.repositoryModule,
                provideLocalDataSourceProvider,
                provideRemoteDataSourceProvider));

    this.repositoryDecoratorProvider = RepositoryDecorator_Factory.create(provideRepositoryProvider);

    // Injectors hold providers, not instances, so the objects are created at inject time rather
    // than here.
    this.songDetailsActivityMembersInjector =
        SongDetailsActivity_MembersInjector.create(repositoryDecoratorProvider);

    this.boletimActivityMembersInjector =
        BoletimActivity_MembersInjector.create(repositoryDecoratorProvider, sharedPrefsApiProvider);
  }

  @Override
  public Repository getHarpaRepository() {
    // Returns the same Repository on every call for this component, building it and its whole
    // chain on the first call.
    return provideRepositoryProvider.get();
  }

  @Override
  public Context getApplicationContext() {
    return provideContextProvider.get();
  }

  @Override
  public void inject(SongDetailsActivity activity) {
    // Sets SongDetailsActivity's injected members, including a new RepositoryDecorator; call this
    // before the activity uses them.
    songDetailsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BoletimActivity activity) {
    // Fills BoletimActivity with a new RepositoryDecorator and a new SharedPrefsApi.
    boletimActivityMembersInjector.injectMembers(activity);
  }

  /**
   * ApplicationModule must be set; the other three modules fall back to no-argument instances in
   * build().
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private RepositoryModule repositoryModule;

    private ProdApiModule prodApiModule;

    private ApiModule apiModule;

    private Builder() {}

    public HarpaComponent build() {
      // Without ApplicationModule the graph has no Context, so build fails fast with an
      // IllegalStateException that names the module.
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (prodApiModule == null) {
        this.prodApiModule = new ProdApiModule();
      }
      return new DaggerHarpaComponent(this);
    }

    /**
     * Each setter rejects null through Preconditions.checkNotNull and returns this for chaining;
     * calling a setter twice keeps the last module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder prodApiModule(ProdApiModule prodApiModule) {
      this.prodApiModule = Preconditions.checkNotNull(prodApiModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  }
}

package com.solnotec.data.source.remote.api;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

/**
 * Dagger module that includes ApiModule, supplies the base URL as a singleton, and builds
 * ApiService from the shared Retrofit.
 */
@dagger.Module(
        includes = {
                ApiModule.class
        }
)
public class ProdApiModule {

    @Provides
    @Singleton
    @BaseUrl
    String provideBaseUrl() {
        return "https://songbook-api.example";
    }

    @Provides
    @Singleton
    ApiService provideApiSerice(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

}

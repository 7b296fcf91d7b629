/*
 * Dagger module that wires the data layer. It builds a local source from the shared-preferences
 * and Realm APIs, a remote source from the API service plus a device token, and a Repository that
 * combines both.
 */
package com.solnotec.data.source;

import android.content.Context;

import com.google.android.gms.iid.InstanceID;
import com.solnotec.data.source.local.LocalDataSource;
import com.solnotec.data.source.local.LocalDataSourceImpl;
import com.solnotec.data.source.local.api.RealmApi;
import com.solnotec.data.source.local.api.SharedPrefsApi;
import com.solnotec.data.source.remote.RemoteDataSource;
import com.solnotec.data.source.remote.RemoteDataSourceImpl;
import com.solnotec.data.source.remote.api.ApiService;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
@Singleton
public class RepositoryModule {

    @Provides
    @Singleton
    LocalDataSource provideLocalDataSource(SharedPrefsApi prefApi, RealmApi realmApi) {
        return new LocalDataSourceImpl(prefApi, realmApi);
    }

    @Provides
    @Singleton
    RemoteDataSource provideRemoteDataSource(ApiService apiService, @Named("deviceToken") String id) {
        return new RemoteDataSourceImpl(apiService, id);
    }

    /**
     * With singleton scope, every injection in the component shares one Repository and, through
     * it, one local and one remote source.
     */
    @Provides
    @Singleton
    Repository provideRepository(LocalDataSource localDataSource, RemoteDataSource remoteDataSource) {
        return new Repository(localDataSource, remoteDataSource);
    }

    /**
     * This method is unscoped, so the instance ID is looked up each time the qualified String is
     * requested. The singleton remote source requests it once, when it is created.
     */
    @Provides
    @Named("deviceToken")
    String provideDeviceToken(Context context) {
        InstanceID instanceID = InstanceID.getInstance(context);
        return instanceID.getId();
    }
}

/*
 * Dagger component over ApplicationModule, RepositoryModule and ProdApiModule, exposing HarpaGraph
 * with Singleton-scoped bindings cached per component.
 */
package com.solnotec;

import com.solnotec.data.source.RepositoryModule;
import com.solnotec.data.source.remote.api.ProdApiModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class, RepositoryModule.class, ProdApiModule.class})
public interface HarpaComponent extends HarpaGraph {

}

/*
 * Dagger component for the login screen, activity scoped, built from LoginModule and HarpaGraph.
 */
package com.solnotec.login;

import com.solnotec.HarpaGraph;
import com.solnotec.util.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = LoginModule.class, dependencies = HarpaGraph.class)
interface LoginComponent {
    void inject(LoginActivity activity);
}

/*
 * Declares the activity-scoped edit-profile component: it uses EditProfileModule, needs a
 * HarpaGraph, and its one method injects an EditProfileActivity.
 */
package com.solnotec.editprofile;

import com.solnotec.HarpaGraph;
import com.solnotec.util.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(
        modules = EditProfileModule.class,
        dependencies = HarpaGraph.class
)
public interface EditProfileComponent {

    void inject(EditProfileActivity editProfileActivity);

}

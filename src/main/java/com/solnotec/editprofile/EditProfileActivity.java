/*
 * Shows the edit-profile screen. onCreate injects the view model and binds it to the inflated
 * layout, and onStart and onStop forward the lifecycle to the view model.
 */
package com.solnotec.editprofile;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.solnotec.HarpaApplication;
import com.solnotec.R;
import com.solnotec.databinding.ActivityEditProfileBinding;

import javax.inject.Inject;

public class EditProfileActivity extends AppCompatActivity {

    @Inject
    EditProfileContract.ViewModel mViewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before the binding below, because mViewModel stays null until inject
        // runs.
        DaggerEditProfileComponent.builder()
                .harpaGraph(((HarpaApplication) getApplication()).getHarpaGraph())
                .editProfileModule(new EditProfileModule())
                .build()
                .inject(this);

        ActivityEditProfileBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile);
        // The binding's setter takes the concrete class, so any other ViewModel implementation is
        // injected but not bound to the layout.
        if (mViewModel instanceof EditProfileViewModel) {
            binding.setViewModel((EditProfileViewModel) mViewModel);
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
        mViewModel.start();
    }

    @Override
    protected void onStop() {
        // The view model is stopped before the superclass stops, the reverse of onStart, where it
        // starts after.
        mViewModel.stop();
        super.onStop();
    }
}

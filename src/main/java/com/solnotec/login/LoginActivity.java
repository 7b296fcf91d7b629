/*
 * Builds the login screen by injecting the view model from the application graph and a module
 * holding this activity. It then binds the layout to that model and forwards the lifecycle and
 * activity-result callbacks to it.
 */
package com.solnotec.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.solnotec.HarpaApplication;
import com.solnotec.R;
import com.solnotec.databinding.ActivityLoginBinding;

import javax.inject.Inject;

/**
 * Login screen with the tutorial pager; Facebook and Google sign-in results go to the view model.
 */
public class LoginActivity extends AppCompatActivity {

    @Inject
    LoginContract.ViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before the binding, which needs mViewModel.
        DaggerLoginComponent.builder()
                .harpaGraph(((HarpaApplication) getApplication()).getHarpaGraph())
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);

        ActivityLoginBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // The cast needs the injected contract object to be a LoginViewModel, or it throws
        // ClassCastException.
        binding.setViewModel((LoginViewModel) mViewModel);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mViewModel.start();
    }

    @Override
    protected void onStop() {
        // The view model is stopped before the activity's own onStop runs.
        mViewModel.stop();
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed on, whatever its request or result code.
        mViewModel.onActivityResult(requestCode, resultCode, data);
    }
}

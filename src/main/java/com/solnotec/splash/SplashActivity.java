/*
 * Launch activity that injects its view model and RealmApi through a splash component, binds the
 * splash layout to the view model, runs the view model between onStart and onStop, and closes the
 * main-thread Realm in onDestroy.
 */
package com.solnotec.splash;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.solnotec.HarpaApplication;
import com.solnotec.R;
import com.solnotec.data.source.local.api.RealmApi;
import com.solnotec.databinding.ActivitySplashBinding;

import javax.inject.Inject;

/**
 * Launch screen: syncs the songs while shown, then the view model opens login or home.
 */
public class SplashActivity extends AppCompatActivity {

    @Inject
    SplashContract.ViewModel mViewModel;

    @Inject
    RealmApi mRealmApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before the binding, which needs mViewModel.
        DaggerSplashComponent.builder()
                .harpaGraph(((HarpaApplication) getApplication()).getHarpaGraph())
                .splashModule(new SplashModule(this))
                .build()
                .inject(this);

        ActivitySplashBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        // The layout's variable is typed as SplashViewModel, so any other ViewModel implementation
        // would throw ClassCastException here.
        binding.setViewModel((SplashViewModel) mViewModel);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mViewModel.start();
    }

    @Override
    protected void onStop() {
        // Stopped before super.onStop, mirroring the start that follows super.onStart.
        mViewModel.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, once the activity has been torn down.
        mRealmApi.closeRealmOnMainThread();
    }
}

/*
 * Hosts the home screen. onCreate builds the Dagger component, injects fields, binds the layout to
 * the view model and may navigate to a screen named in the intent. It then asks for storage
 * permissions or starts the view model, and registers the network receiver. Lifecycle, menu, back
 * and configuration events are forwarded to the view model. The view model starts only after the
 * storage permissions check passes. onDestroy undoes onCreate's setup by closing Realm and
 * unregistering the receiver.
 */
package com.solnotec.home;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.solnotec.Constants;
import com.solnotec.HarpaApplication;
import com.solnotec.R;
import com.solnotec.data.source.local.api.RealmApi;
import com.solnotec.databinding.ActivityHomeBinding;
import com.solnotec.util.DialogManager;
import com.solnotec.util.NetworkChangeReceiver;
import com.solnotec.util.PermissionHandler;

import javax.inject.Inject;

public class HomeActivity extends AppCompatActivity {

    @Inject
    HomeContract.ViewModel mViewModel;

    @Inject
    RealmApi mRealmApi;

    @Inject
    PermissionHandler mPermissionHandler;

    @Inject
    DialogManager mDialog;

    @Inject
    NetworkChangeReceiver mNetworkChangeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HarpaApplication harpaApp = (HarpaApplication) getApplication();
        // Injection must finish before any injected field is used below; the application's
        // HarpaGraph supplies the repository and context.
        DaggerHomeComponent.builder()
                .harpaGraph(harpaApp.getHarpaGraph())
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);

        ActivityHomeBinding activityBinding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        // The cast requires the injected view model to be a HomeViewModel, otherwise it throws
        // ClassCastException.
        activityBinding.setViewModel((HomeViewModel) mViewModel);

        moveToScreenBaseOnIntent();

        checkPermission();

        mNetworkChangeReceiver.register();
    }

    private void checkPermission() {

        // Requests both permissions only when neither is granted and the SDK is at least Jelly
        // Bean; for example, read granted but write denied goes straight to start without asking.
        if (!(ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            mPermissionHandler.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        } else {
            mViewModel.start();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only a write grant starts the view model; a read grant alone does not.
        mPermissionHandler.handlePermissionResult(requestCode, permissions, grantResults, new PermissionHandler.OnPermissionGranted() {
            @Override
            public void onGranted(String permission) {
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                    mViewModel.start();
                }
            }
        }, new PermissionHandler.OnPermissionDenied() {
            @Override
            public void onDenied(boolean isNeverAskAgain) {
                // While the user can still be asked, Accept re-runs checkPermission, which
                // requests again, and Deny closes the screen.
                if (!isNeverAskAgain) {
                    mDialog.showErrorDialog(R.string.txt_permission_reason, R.string.txt_accept, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            checkPermission();
                        }
                    }, R.string.txt_deny, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                } else {
                    // After never-ask-again the dialog's only button closes the screen.
                    mDialog.showErrorDialog(R.string.txt_permission_manually, R.string.txt_accept, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                }
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        mViewModel.stop();
    }

    private void moveToScreenBaseOnIntent() {
        if (getIntent().hasExtra(Constants.INTENT_KEY_SCREEN)) {
            // Reached only when the extra exists; getIntExtra returns -1 if its value is not an
            // int.
            mViewModel.navigate(getIntent().getIntExtra(Constants.INTENT_KEY_SCREEN, -1));
        }
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        // The view model is told onPostCreated here and again from onPostCreate, so it must
        // tolerate repeated calls.
        mViewModel.onPostCreated();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mViewModel.onPostCreated();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mViewModel.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass handles the item only if the view model did not consume it.
        return mViewModel.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The view model returns true to allow the default back action; false swallows the press.
        if (mViewModel.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with onCreate: Realm is closed on the main thread and the receiver registered
        // there is unregistered.
        mRealmApi.closeRealmOnMainThread();
        mNetworkChangeReceiver.unregister();
    }
}

/*
 * Requests runtime permissions through either an activity or a support fragment and turns the
 * result back into callbacks. requestPermission sends the request with
 * REQUEST_CODE_GRANT_PERMISSION, and handlePermissionResult, called from the host's result
 * callback, acts only on that code. Granted permissions are reported one at a time, while all
 * denials are folded into a single onDenied call made after every permission has been checked.
 */
package com.solnotec.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

public class PermissionHandler {

    public static final int REQUEST_CODE_GRANT_PERMISSION = 0x71;

    public static final Byte REQUEST_CHECK_SETTINGS = 0x1;

    private Activity mActivity;

    private Fragment mFragment;

    private boolean hasDeniedPermission;

    private boolean hasNeverAskAgain;

    public PermissionHandler(Activity activity) {
        mActivity = activity;
    }

    public PermissionHandler(Fragment fragment) {
        mFragment = fragment;
    }

    public void requestPermission(String... permission) {
        if (mActivity != null) {
            ActivityCompat.requestPermissions(mActivity, permission, REQUEST_CODE_GRANT_PERMISSION);
        } else if (mFragment != null) {
            mFragment.requestPermissions(permission, REQUEST_CODE_GRANT_PERMISSION);
        }
    }

    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults, OnPermissionGranted onGranted, OnPermissionDenied onDenied) {
        if (requestCode == REQUEST_CODE_GRANT_PERMISSION) {
            hasNeverAskAgain = false;
            // The flags are reset for each result so a denial from an earlier request does not
            // carry over; grantResults must be at least as long as permissions.
            hasDeniedPermission = false;
            for (int i = 0; i < permissions.length; i++) {
                internalHandlePermission(permissions[i], grantResults[i], onGranted, new OnPermissionDenied() {
                    @Override
                    public void onDenied(boolean isNeverAskAgain) {
                        if (isNeverAskAgain) {
                            hasNeverAskAgain = true;
                        }
                        hasDeniedPermission = true;
                    }
                });
            }
            // For two permissions where the first is granted and the second is denied with no
            // rationale to show, onGranted runs for the first and then onDenied(true) runs once.
            if (hasDeniedPermission) {
                onDenied.onDenied(hasNeverAskAgain);
            }
        }
    }

    private void internalHandlePermission(String permission, int grantResult, OnPermissionGranted onPermissionGranted,
                                          OnPermissionDenied onDenied) {
        if (grantResult == PackageManager.PERMISSION_DENIED) {
            if (mActivity != null) {
                // A denial with no rationale to show is reported as never ask again.
                onDenied.onDenied(!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission));
            } else if (mFragment != null) {
                onDenied.onDenied(!mFragment.shouldShowRequestPermissionRationale(permission));
            }
        } else {
            onPermissionGranted.onGranted(permission);
        }
    }


    public interface OnPermissionGranted {

        void onGranted(String permission);

    }

    public interface OnPermissionDenied {

        void onDenied(boolean isNeverAskAgain);

    }
}

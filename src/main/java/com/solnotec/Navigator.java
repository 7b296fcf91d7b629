/*
 * Wraps one Activity so callers can start other activities, show alerts and dialog fragments, and
 * swap fragments through a single helper. The fragment and dialog-fragment methods act only when
 * that Activity is a FragmentActivity and otherwise do nothing. showDialogFragment and
 * dismissDialogFragment pair up through the shared DIALOG_TAG.
 */
package com.solnotec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;

import rx.functions.Action2;

public class Navigator {

  public static final int RC_SIGN_IN = 61441;
  /**
   * Key under which startActivity(Class, Bundle) stores its Bundle; the started activity must read
   * the same key.
   */
  public static final String EXTRA_ARGS = "_args";
  private static final String DIALOG_TAG = "dialog_fragment";
  /**
   * Kept for this helper's whole lifetime; every intent, string and dialog is built from it.
   */
  private Activity mContext;
  private ProgressDialog mProgressDialog;

  public Navigator(Activity context) {
    this.mContext = context;
  }

  public void startActivity(Intent i) {
    mContext.startActivity(i);
  }

  public void startActivityAtRoot(Class<? extends Activity> clazz) {
    Intent i = new Intent(mContext, clazz);
    // CLEAR_TASK together with NEW_TASK drops every activity in the task, so the started one
    // becomes the only activity and Back leaves the app.
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(i);
  }

  public void startActivity(Class<? extends Activity> clazz) {
    Intent i = new Intent(mContext, clazz);
    startActivity(i);
  }

  public void startActivity(Class<? extends Activity> clazz, Bundle args) {
    Intent i = new Intent(mContext, clazz);
    i.putExtra(EXTRA_ARGS, args);
    startActivity(i);
  }

  public void startActivityForResult(Intent i, int requestCode) {
    mContext.startActivityForResult(i, requestCode);
  }

  public void showAlert(int msg) {
    showAlert(mContext.getString(msg), null);
  }

  public void showAlert(String msg) {
    showAlert(msg, null);
  }

  public void showAlert(String msg, Action2<DialogInterface, Integer> onPositiveCallback) {
    AlertDialog.Builder bld = new AlertDialog.Builder(mContext);
    bld.setMessage(msg);
    // A null callback leaves the button without a listener, and the button still closes the
    // dialog. Otherwise the lambda adapts DialogInterface.OnClickListener to the Action2 callback.
    bld.setPositiveButton(mContext.getString(R.string.txt_ok), onPositiveCallback == null ? null : (dialog, which) -> onPositiveCallback.call(dialog, which));
    bld.create().show();
  }

  public void replaceFragment(int containerViewId, Fragment fragment) {
    replaceFragment(containerViewId, fragment, false);
  }

  public void replaceFragment(int containerViewId, Fragment fragment, boolean isAddToBackStack) {
    if (mContext instanceof FragmentActivity) {
      FragmentManager fragManager = ((FragmentActivity) mContext).getSupportFragmentManager();
      FragmentTransaction transaction = fragManager.beginTransaction();
      if (isAddToBackStack) {
        // Recording the replace lets Back undo it and restore the previous fragment.
        transaction.addToBackStack("");
      }
      // commit() is asynchronous: the new fragment is attached when the manager next runs its
      // pending transactions.
      transaction.replace(containerViewId, fragment).commit();
    }
  }

  public void showDialogFragment(DialogFragment dialog) {
    if (mContext instanceof FragmentActivity) {
      FragmentManager fragManager = ((FragmentActivity) mContext).getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragManager.beginTransaction();
      if (fragmentTransaction != null) {
        fragmentTransaction.addToBackStack(null);
        // The dialog is not cancelable, so Back and outside taps leave it open; it closes through
        // dismissDialogFragment or through the dialog itself.
        dialog.setCancelable(false);
        dialog.show(fragmentTransaction, DIALOG_TAG);
      }
    }
  }

  public void dismissDialogFragment() {
    if (mContext instanceof FragmentActivity) {
      // Looks the dialog up by DIALOG_TAG, so only a fragment shown under that tag is closed;
      // nothing happens if none is showing.
      Fragment prev = ((FragmentActivity) mContext).getSupportFragmentManager().findFragmentByTag(DIALOG_TAG);
      if (prev != null && prev instanceof DialogFragment) {
        ((DialogFragment) prev).dismiss();
      }
    }
  }

}

/*
 * Shows alert and progress dialogs on the injected context. Error dialogs are built and shown
 * fresh on each call and are not tracked. The progress dialog is kept in mCurrentDialog so later
 * calls can hide or dismiss it, and showProgressDialog dismisses any earlier tracked dialog first,
 * so at most one tracked progress dialog is open.
 */
package com.solnotec.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.solnotec.R;

import javax.inject.Inject;

public class DialogManager {

    private Dialog mCurrentDialog;
    private Context mContext;

    @Inject
    public DialogManager(Context context) {
        mContext = context;
    }

    public void showErrorDialog(Throwable e) {
        // With setCancelable(false), the back key and outside taps do not close the dialog; the
        // user must press a button, and a null listener just closes it.
        new AlertDialog.Builder(mContext)
                .setMessage(e.getMessage())
                .setPositiveButton(R.string.txt_ok, null)
                .setCancelable(false)
                .show();
    }

    public void showErrorDialog(int messageId, int positiveLabel, final DialogInterface.OnClickListener positiveCallback, int negativeLabel, DialogInterface.OnClickListener negativeCallback) {
        new AlertDialog.Builder(mContext)
                .setMessage(messageId)
                .setPositiveButton(positiveLabel, positiveCallback)
                .setNegativeButton(negativeLabel, negativeCallback)
                .setCancelable(false)
                .show();
    }

    public void showErrorDialog(int messageId, int positiveLabel, final DialogInterface.OnClickListener positiveCallback) {
        new AlertDialog.Builder(mContext)
                .setMessage(messageId)
                .setPositiveButton(positiveLabel, positiveCallback)
                .setCancelable(false)
                .show();
    }

    public void showProgressDialog(String message) {
        dismissDialog();
        ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setMessage(message);
        dialog.show();
        mCurrentDialog = dialog;
    }

    /**
     * hide() keeps the dialog alive and still tracked, so dismissDialog can still dismiss it.
     */
    public void hideProgressDialog() {
        if (mCurrentDialog != null && mCurrentDialog.isShowing()) {
            mCurrentDialog.hide();
        }
    }

    public void dismissDialog() {
        if (mCurrentDialog != null) {
            // The reference is kept after dismissing, so a later hideProgressDialog finds the
            // dialog not showing and does nothing.
            mCurrentDialog.dismiss();
        }
    }
}

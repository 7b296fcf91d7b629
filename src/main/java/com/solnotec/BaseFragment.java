package com.solnotec;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Subclasses supply layout, views, listeners and data; views and listeners are set up while
 * inflating, data loads once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    private Toast mToast;
    private ProgressDialog mProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(setLayout(), container, false);
        initGUI(root);
        addEventListener(root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading waits until onCreateView has returned the fully wired root.
        loadData();
    }

    /**
     * Initialize layout resource
     *
     * @return (int)
     */
    protected abstract int setLayout();

    /***
     * Initialize application GUI
     * @param (View)
     */
    protected abstract void initGUI(View root);

    /**
     * Initialize event listeners
     *
     * @param (View)
     */
    protected abstract void addEventListener(View root);

    /**
     * Initialize fragment data
     */
    protected abstract void loadData();

    /**
     * Show Error
     *
     * @param (Exception)
     */
    protected void showAlert(Exception e) {
        showAlert(e.getMessage());
    }

    /**
     * Show snack bar
     *
     * @param (View,String, String)
     */
    protected void showSnackBar(View view, String message, String action) {
        Snackbar snackbar = Snackbar
                .make(view, message, Snackbar.LENGTH_LONG).setAction(action,
                        null);
        snackbar.show();
    }

    /**
     * Show toast
     *
     * @param (String)
     */
    protected void showToast(String msg) {
        // Reuses one toast slot so a new message cancels the one still showing.
        if (mToast != null)
            mToast.cancel();
        mToast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * Show toast
     *
     * @param (int resId)
     */
    protected void showToast(int resId) {
        showToast(getString(resId));
    }

    /**
     * Show Error
     *
     * @param (String msg)
     */
    protected void showAlert(String msg) {
            // Unlike the activity version, this does not check lifecycle state; getContext() is
            // null when the fragment is detached.
            AlertDialog.Builder bld = new AlertDialog.Builder(getContext());
            bld.setMessage(msg);
            bld.setPositiveButton(getString(R.string.txt_ok), null);
            bld.create().show();
    }
    /**
     * Show Error
     *
     * @param (int msg)
     */
    protected void showAlert(int msg) {
        showAlert(getString(msg));
    }

    /**
     * Show dialog is loading data
     */
    protected void showProgressDialog(boolean isShow) {
        // One dialog is created lazily and reused for every later show or dismiss.
        if (mProgressDialog == null)
            mProgressDialog = new ProgressDialog(getContext());
        // Not cancellable, so the user cannot dismiss it while data loads.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.txt_loading));
        if (isShow)
            mProgressDialog.show();
        else
            mProgressDialog.dismiss();
    }
}

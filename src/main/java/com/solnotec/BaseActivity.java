/*
 * Base for the app's screens: onCreate fixes the screen to portrait, sets the layout a subclass
 * names, and then runs the subclass hooks for views, listeners and data in that order. It also
 * offers shared helpers for the toolbar, toasts, snack bars, alert dialogs, the soft keyboard and
 * a banner ad. A single toast field is shared, so each new toast replaces the one before it.
 */
package com.solnotec;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public abstract class BaseActivity extends AppCompatActivity {
    protected Toast mToast;

    /**
     * The hooks run after setContentView, so each of them can already find views in the layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Lock screen to portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);
        // Set layout
        setContentView(setLayout());
        // Other functions
        initGUI();
        addEventListener();
        loadData();
    }
    /**
     * Initalize toolbar
     */
    protected Toolbar initToolbar(int resTitle) {
        // Needs a view with R.id.toolbar in the current layout. Passing -1 keeps the existing
        // title, and the up arrow is turned on either way.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (resTitle != -1)
            getSupportActionBar().setTitle(getString(resTitle));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        return toolbar;
    }

    /**
     * Initalize toolbar
     */
    protected Toolbar initToolbar(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A null or empty title keeps the current title.
        if (!TextUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(title);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        return toolbar;
    }

    public void startActivityAtRoot(Intent intent) {
        // setFlags replaces any flags the caller put on the intent. Together, CLEAR_TOP and
        // NEW_TASK clear the activities above an existing instance of the target, and this
        // activity then finishes so that back does not return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        super.startActivity(intent);
        finish();
    }

    /**
     * Show Error
     *
     * @param (Exception)
     */
    protected void showAlert(Exception e) {
        showAlert(e.getMessage());
    }

    /**
     * Set layout
     *
     * @return (int)
     */
    public abstract int setLayout();

    /**
     * Initial GUI
     */
    public abstract void initGUI();

    /**
     * Initial event listener
     */
    public abstract void addEventListener();

    /**
     * Initial data
     */
    public abstract void loadData();

    /**
     * call when item selected
     *
     * @param (MenuItem)
     * @return (boolean)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow turned on by initToolbar arrives as android.R.id.home and closes this
            // screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Show snack bar
     *
     * @param (View,String, String)
     */
    protected void showSnackBar(View view, String message, String action) {
        Snackbar snackbar = Snackbar
                .make(view, message, Snackbar.LENGTH_LONG)
                .setAction(action, null);
        snackbar.show();
    }

    /**
     * Show toast in baseActivity
     *
     * @param (String)
     */
    protected void showToast(String msg) {
        // Cancelling the previous toast keeps quick repeated calls from queueing up behind each
        // other.
        if (mToast != null)
            mToast.cancel();
        mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * Show toast in baseActivity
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
    @SuppressLint("NewApi")
    protected void showAlert(String msg) {
        // Skips the dialog while the activity is finishing or already destroyed, when it has no
        // live window to attach to. isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older
        // devices rely on the isFinishing check alone, which is why the NewApi lint warning is
        // suppressed.
        if (!isFinishing()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !isDestroyed()) {
                AlertDialog.Builder bld = new AlertDialog.Builder(this);
                bld.setMessage(msg);
                bld.setPositiveButton(getString(R.string.txt_ok), null);
                bld.create().show();
            }
        }
    }

    /**
     * Show Error
     *
     * @param (int resId)
     */
    protected void showAlert(int resId) {
        showAlert(getString(resId));
    }

    /**
     * On key down event
     *
     * @param (int,KeyEvent)
     * @return (boolean)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware menu key is consumed here, so it opens nothing.
        if (keyCode == KeyEvent.KEYCODE_MENU)
            return true;
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hide keyboard
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Activity.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when nothing has focus; the catch absorbs the resulting
            // exception.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Show keyboard
     */
    public void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        // The keyboard is requested only when the view actually takes focus.
        if (view.requestFocus())
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Init admob
     */
    protected void initAdMob() {
        // Needs a PublisherAdView with R.id.publisherAdView in the layout, and loads it with a
        // default request that has no targeting set.
        PublisherAdView mPublisherAdView = (PublisherAdView) findViewById(R.id.publisherAdView);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        mPublisherAdView.loadAd(adRequest);
    }
}

/*
 * Tests the home screen under Robolectric by building HomeActivity and acting on its drawer the
 * way a user would. Each test calls start, which readies the test server, can grant storage,
 * builds the activity and takes the drawer from the content frame. The helpers open the drawer
 * with the toolbar button, pick a menu item, and move the drawer's slide forward by stepping the
 * clock and calling computeScroll. The tests check the fragment and title each item shows, the
 * intents the outward items send, how back works with the drawer, the storage-permission dialogs
 * and the offline notice.
 */
package com.solnotec.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solnotec.HarpaApplication;
import com.solnotec.R;
import com.solnotec.TestHost;
import com.solnotec.data.source.Repository;
import com.solnotec.hymn.HymnFragment;
import com.solnotec.metronome.MetronomeFragment;
import com.solnotec.settings.SettingsFragment;
import com.solnotec.tuner.TunerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Two entries, and the permission helpers depend on that: the request size is compared with
     * STORAGE.length, and the result array they build has two entries.
     */
    private static final String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Set by start and replaced when start runs again, as the permission test does for its second
     * activity.
     */
    private HomeActivity mActivity;
    private DrawerLayout mDrawer;

    /**
     * The tests set and read stored flags, such as the offline prompt and favourites, through the
     * repository kept in the application's graph.
     */
    private static Repository repository() {
        return ((HarpaApplication) RuntimeEnvironment.getApplication()).getHarpaGraph().getHarpaRepository();
    }

    /**
     * With granted false nothing is granted, so the activity asks for storage when it is set up
     * and the permission test can answer that request. Permissions are granted before build
     * because setup reads them.
     */
    private void start(boolean granted) {
        TestHost.server();
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
            // The offline prompt a started screen may show is turned off, as the user can.
            repository().setIsShowOfflineMp3Dialog(false);
        }
        // setup() takes the activity through create, start and resume, so the drawer and first
        // fragment exist before the test acts.
        mActivity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The content frame's first child is the root of activity_home, the DrawerLayout that bind
        // and the helpers need.
        mDrawer = (DrawerLayout) ((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0);
        idle(0);
        bind();
    }

    /**
     * Moves the main looper's clock forward by millis and runs the tasks due by then. With 0 it
     * only runs tasks that are already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Applies bindings now: after an earlier test Robolectric's frames may lag or run ahead of its clock. */
    private void bind() {
        DataBindingUtil.getBinding(mDrawer).executePendingBindings();
    }

    /** Runs the drawer's slide: DrawerLayout moves on computeScroll, which no frame draws here. */
    private void settleDrawer() {
        bind();
        // Gives the slide 1600 ms of clock in 16 ms frame steps, calling computeScroll after each
        // step because nothing draws here.
        for (int i = 0; i < 100; i++) {
            idle(16);
            mDrawer.computeScroll();
        }
        idle(0);
        bind();
    }

    /** Clicks the toolbar's menu button (activity_home: drawer > column > toolbar). */
    private void openDrawerFromToolbar() {
        // Drawer child 0 is the column, and its child 0 is the toolbar. Every ImageButton in the
        // toolbar is clicked, and the menu button is one of them.
        ViewGroup toolbar = (ViewGroup) ((ViewGroup) mDrawer.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settleDrawer();
        // The helper fails here if the click did not open the drawer, so each later step starts
        // from an open drawer.
        assertTrue(mDrawer.isDrawerOpen(GravityCompat.START));
    }

    /** Opens the drawer as the user does, picks the item and lets the drawer close. */
    private void choose(int itemId) {
        // The drawer is opened first so the item is picked from an open drawer, as a tap would be.
        openDrawerFromToolbar();
        ((NavigationView) mDrawer.getChildAt(1)).getMenu().performIdentifierAction(itemId, 0);
        settleDrawer();
        // isDrawerVisible is false only once the drawer has fully closed, so a drawer still
        // sliding would fail this check.
        assertFalse(mDrawer.isDrawerVisible(GravityCompat.START));
    }

    /**
     * favorites is true only for a HymnFragment whose arguments ask for favourites only. For any
     * other type the && stops early, so getArguments is never read. For example, TunerFragment
     * needs false.
     */
    private void assertScreen(int title, Class<? extends Fragment> type, boolean favorites) {
        Fragment content = mActivity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertEquals(mActivity.getString(title), mActivity.getSupportActionBar().getTitle().toString());
        assertTrue(type.isInstance(content));
        assertEquals(favorites, type == HymnFragment.class
                && content.getArguments().getBoolean(HymnFragment.ARGUMENT_ONLY_FAVORITE));
    }

    private Intent started(String action) {
        // getNextStartedActivity removes the intent from the shadow's queue, so calls in a row
        // read the started intents in order.
        Intent started = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(action, started.getAction());
        return started;
    }

    @Test
    public void hymnListComesFirstAndEachDrawerItemNavigates() {
        start(true);
        assertScreen(R.string.home_navigation_hymn, HymnFragment.class, false);
        choose(R.id.item_favorites);
        assertScreen(R.string.txt_favoritos_title, HymnFragment.class, true);
        choose(R.id.item_tuner);
        assertScreen(R.string.txt_tuner, TunerFragment.class, false);
        choose(R.id.item_metronome);
        assertScreen(R.string.txt_metronome, MetronomeFragment.class, false);
        choose(R.id.item_settings);
        assertScreen(R.string.txt_adjustes, SettingsFragment.class, false);
        choose(R.id.item_hymn);
        assertScreen(R.string.home_navigation_hymn, HymnFragment.class, false);
        // Left out: item_download_offline (OfflineSongsTest opens it).

        shadowOf(mActivity).clearNextStartedActivities();
        // The queue was cleared just before, so each started() reads the intent of the item just
        // chosen. These items open other apps and leave the content alone, as the last line shows.
        choose(R.id.item_help);
        assertEquals("http://faq.example/perguntas-e-respostas/", started(Intent.ACTION_VIEW).getDataString());
        choose(R.id.item_contact);
        assertEquals("mailto", started(Intent.ACTION_SENDTO).getScheme());
        choose(R.id.item_rate);
        assertEquals("market://details?id=com.solnotec", started(Intent.ACTION_VIEW).getDataString());
        choose(R.id.item_share);
        assertTrue(started(Intent.ACTION_SEND).getStringExtra(Intent.EXTRA_TEXT).endsWith("com.solnotec"));
        assertScreen(R.string.home_navigation_hymn, HymnFragment.class, false);
    }

    @Test
    public void backClosesTheOpenDrawerBeforeLeaving() {
        start(true);
        openDrawerFromToolbar();
        mActivity.onBackPressed();
        settleDrawer();
        assertFalse(mDrawer.isDrawerVisible(GravityCompat.START));
        // Opened without the toolbar, as a swipe from the edge opens it.
        mDrawer.openDrawer(GravityCompat.START);
        settleDrawer();
        mActivity.onBackPressed();
        settleDrawer();
        assertFalse(mDrawer.isDrawerVisible(GravityCompat.START));
        assertFalse(mActivity.isFinishing());
        // This is the third back, and the drawer is already closed.
        mActivity.onBackPressed();
        assertTrue(mActivity.isFinishing());
    }

    /**
     * Answers the last storage request with the same result for both permissions. Returns the
     * latest dialog's message if the dialog is showing, otherwise null.
     */
    private String answerPermissionsAndReadDialog(int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(mActivity).getLastRequestedPermission();
        assertEquals(STORAGE.length, request.requestedPermissions.length);
        mActivity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{result, result});
        // The dialog is shown by posted work, so the looper runs before it is read.
        idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.isShowing() ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }

    private void clickDialogButton() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    /**
     * Makes the active network report wifi as disconnected. Then it sends CONNECTIVITY_ACTION so
     * registered receivers react, and runs the looper to deliver it.
     */
    private void loseConnection() {
        ConnectivityManager cm = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        mActivity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(0);
        bind();
    }

    /**
     * The first activity meets a denied request while rationale is allowed. The second, built
     * after storage is denied, meets a denial with no rationale.
     */
    @Test
    public void storagePermissionGrantedStartsDeniedAsksAgainNeverAskAgainCloses() {
        start(false);
        HomeViewModel viewModel = (HomeViewModel) mActivity.mViewModel;
        for (String permission : STORAGE) {
            shadowOf(mActivity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        // The first request is kept so the test can show that the reason dialog's button makes a
        // new request.
        ShadowActivity.PermissionsRequest first = shadowOf(mActivity).getLastRequestedPermission();
        assertEquals(mActivity.getString(R.string.txt_permission_reason),
                answerPermissionsAndReadDialog(PackageManager.PERMISSION_DENIED));
        clickDialogButton();
        assertNotSame(first, shadowOf(mActivity).getLastRequestedPermission());
        // Only a started view model listens to the connection.
        loseConnection();
        // Storage is still pending here, and the flag stays true even though the connection is
        // down.
        assertTrue(viewModel.getIsNetworkAvailable());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        answerPermissionsAndReadDialog(PackageManager.PERMISSION_GRANTED);
        loseConnection();
        // After the grant the same disconnection clears the flag.
        assertFalse(viewModel.getIsNetworkAvailable());
        assertFalse(mActivity.isFinishing());

        // Storage is denied again before start builds a fresh activity, because the earlier grant
        // is still held by the application.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        start(false);
        for (String permission : STORAGE) {
            shadowOf(mActivity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        }
        assertEquals(mActivity.getString(R.string.txt_permission_manually),
                answerPermissionsAndReadDialog(PackageManager.PERMISSION_DENIED));
        clickDialogButton();
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void losingTheConnectionToastsAndShowsTheOfflineNotice() {
        start(true);
        HomeViewModel viewModel = (HomeViewModel) mActivity.mViewModel;
        // The offline notice is the column's second child, after the toolbar.
        View offline = ((ViewGroup) mDrawer.getChildAt(0)).getChildAt(1);
        assertEquals(View.GONE, offline.getVisibility());

        loseConnection();
        assertFalse(viewModel.getIsNetworkAvailable());
        assertEquals(View.VISIBLE, offline.getVisibility());
        // Losing the connection both shows the notice and toasts.
        assertEquals(mActivity.getString(R.string.txt_network_lost), ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Data-bound view model for the home screen. It holds the title, drawer state, toggle action and
 * network flag as bindable properties, and turns drawer picks into fragment swaps, presenter calls
 * or outside actions. A pick only records its id and closes the drawer; the navigation itself runs
 * from the drawer-closed callback. start and stop pair the network listener and the presenter, and
 * the constructor shows the hymn list at once.
 */
package com.solnotec.home;

import android.content.Context;
import android.content.res.Configuration;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;

import com.solnotec.BR;
import com.solnotec.Navigator;
import com.solnotec.R;
import com.solnotec.data.model.Article;
import com.solnotec.hymn.HymnFragment;
import com.solnotec.metronome.MetronomeFragment;
import com.solnotec.offlinesongs.OfflineInformationDialog;
import com.solnotec.offlinesongs.OfflineSongsFragmentDialog;
import com.solnotec.settings.SettingsFragment;
import com.solnotec.tuner.TunerFragment;
import com.solnotec.util.DialogManager;
import com.solnotec.util.NetworkChangeReceiver;
import com.solnotec.util.ToggleAction;
import com.solnotec.util.UIUtil;

import java.util.List;

public class HomeViewModel extends BaseObservable implements HomeContract.ViewModel {

    /**
     * Container view into which every screen fragment is swapped.
     */
    static final int CONTENT_ID = R.id.content;

    private String mTitle;
    /**
     * The drawer listener writes this field directly without a change notice; other writes go
     * through setIsOpenDrawer.
     */
    private boolean isOpenDrawer;
    private Context mContext;
    private ToggleAction mToggleAction;
    private Navigator mNavigator;
    private HomeContract.Presenter mPresenter;
    /**
     * Id picked in the drawer, pending until the drawer closes, and -1 once it has been handled.
     */
    private int mMenuItemId;
    private DialogManager mDialog;
    private NetworkChangeReceiver mNetworkReceiver;

    /**
     * Treated as online until the receiver reports otherwise.
     */
    private boolean isNetworkAvailable = true;

    public HomeViewModel(Context context,
                         Navigator navigator,
                         HomeContract.Presenter presenter,
                         DialogManager dialog,
                         NetworkChangeReceiver networkReceiver) {
        mNavigator = navigator;
        mPresenter = presenter;
        // Binds the presenter back to this view model before anything can trigger its callbacks.
        mPresenter.setViewModel(this);
        mContext = context;
        mDialog = dialog;
        mNetworkReceiver = networkReceiver;

        // The first screen is the hymn list built with false, titled home_navigation_hymn.
        handleNavigationEvent(R.string.home_navigation_hymn, HymnFragment.newInstance(false));
    }

    public DrawerLayout.DrawerListener getOnDrawerListener() {
        // A new listener is returned on each call.
        return new DrawerLayout.SimpleDrawerListener(){
            @Override public void onDrawerOpened(View drawerView) {
                isOpenDrawer = true;
                UIUtil.hideSoftKeyboard(mContext, drawerView);
            }

            // The selected menu item is only acted on once the drawer has finished closing
            @Override public void onDrawerClosed(View drawerView) {
                isOpenDrawer = false;
                // With no pick the id is -1 (or 0 before any pick), which matches no menu id, so
                // the switch falls to default and nothing changes.
                navigate(mMenuItemId);
                mMenuItemId = -1;
            }
        };
    }

    public NavigationView.OnNavigationItemSelectedListener getOnNavigationItemListener() {
        return item -> {
            // The item is only recorded and the drawer is asked to close; navigation waits for
            // onDrawerClosed. Returning true tells NavigationView to show the item as selected.
            mMenuItemId = item.getItemId();
            setIsOpenDrawer(false);
            return true;
        };
    }

    @Override
    public void navigate(int menuItem) {
        mMenuItemId = menuItem;
         switch (menuItem) {
            case R.id.item_hymn:
                // Hymns and favorites use the same fragment type, differing only in the boolean
                // and the title.
                this.handleNavigationEvent(R.string.home_navigation_hymn, HymnFragment.newInstance(false));
                break;
             case R.id.item_favorites:
                 this.handleNavigationEvent(R.string.txt_favoritos_title, HymnFragment.newInstance(true));
                 break;
            case R.id.item_tuner:
                this.handleNavigationEvent(R.string.txt_tuner, TunerFragment.newInstance());
                break;
            case R.id.item_metronome:
                this.handleNavigationEvent(R.string.txt_metronome, MetronomeFragment.newInstance());
                break;
            case R.id.item_settings:
                this.handleNavigationEvent(R.string.txt_adjustes, SettingsFragment.newInstance());
                break;
             case R.id.item_download_offline:
                 // Changes neither fragment nor title; the presenter shows progress and then the
                 // download dialog.
                 mPresenter.downloadSongs();
                 break;
            case R.id.item_help:
                // This case and the ones after it start outside actions and leave the current
                // fragment and title as they are.
                SettingsFragment.openUrl(mContext, "http://faq.example/perguntas-e-respostas/");
                break;
            case R.id.item_contact:
                SettingsFragment.sendEmailToAdmin(mContext);
                break;
            case R.id.item_rate:
                SettingsFragment.rateApplicationOnStore(mContext);
                break;
            case R.id.item_share:
                SettingsFragment.shareApp(mContext);
                break;
            default:
                break;
        }
    }

    @Override
    public void showOfflineInformationDialog() {
        mNavigator.showDialogFragment(OfflineInformationDialog.newInstance());
    }

    @Override
    public void showDownloadDialog() {
        mNavigator.showDialogFragment(OfflineSongsFragmentDialog.newInstance());
    }

    @Override
    public void showDailyList(List<Article> articleList) {
    }

    @Override
    public void showErrorMessage(Throwable error) {
        mDialog.showErrorDialog(error);
    }

    @Override
    public void showSyncMp3Dialog() {
        mDialog.showProgressDialog(mContext.getString(R.string.txt_download_song));
    }

    @Override
    public void hideSyncMp3Dialog() {
        mDialog.hideProgressDialog();
    }

    private void handleNavigationEvent(int newTitle, Fragment frag) {
        // The title is updated before the fragment is replaced.
        setTitle(mContext.getString(newTitle));
        mNavigator.replaceFragment(CONTENT_ID, frag);
    }

    @Bindable
    public ToggleAction getToggleAction() {
        return mToggleAction;
    }

    public void setToggleAction(ToggleAction toggleAction) {
        mToggleAction = toggleAction;
        notifyPropertyChanged(BR.toggleAction);
    }

    @Bindable
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
        notifyPropertyChanged(BR.title);
    }

    @Bindable
    public boolean getIsOpenDrawer() {
        return isOpenDrawer;
    }

    public void setIsOpenDrawer(boolean isOpen) {
        isOpenDrawer = isOpen;
        notifyPropertyChanged(BR.isOpenDrawer);
    }

    @Override
    public void onPostCreated() {
        this.setToggleAction(ToggleAction.newSyncState());
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        this.setToggleAction(ToggleAction.newOnConfigurationChanged(config));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button toggles the drawer. A toggle action is published for every item, but
        // true is returned only for home.
        if (item.getItemId() == android.R.id.home) {
            setIsOpenDrawer(!getIsOpenDrawer());
        }
        setToggleAction(ToggleAction.newOptionItemSelected(item));
        return item.getItemId() == android.R.id.home;
    }

    @Override
    public boolean onBackPressed() {
        // Returns false after closing an open drawer, and true otherwise.
        if (getIsOpenDrawer()) {
            setIsOpenDrawer(false);
            return false;
        }
        return true;
    }

    @Override
    public void start() {
        // The listener is registered before the presenter starts its song check.
        mNetworkReceiver.addOnNetworkChangeListener(this);
        mPresenter.start();
    }

    @Override
    public void stop() {
        // Unregisters first, so no connectivity change reaches this object after stop. The
        // presenter then clears its subscriptions.
        mNetworkReceiver.removeOnNetworkChangeListener(this);
        mPresenter.stop();
    }

    @Bindable
    public boolean getIsNetworkAvailable() {
        return isNetworkAvailable;
    }

    @Override
    public void onConnectivityChange(boolean isAvailable) {
        isNetworkAvailable = isAvailable;
        // Notifies bindings of the new availability value.
        notifyPropertyChanged(BR.isNetworkAvailable);
    }
}

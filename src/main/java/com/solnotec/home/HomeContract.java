/*
 * Defines the two sides of the home screen: a view model that takes lifecycle, menu, back-button
 * and network events and shows titles, dialogs and errors, and a presenter bound to it that checks
 * for and downloads songs. The presenter reports each result back through the view model's show
 * and hide methods.
 */
package com.solnotec.home;

import android.content.res.Configuration;
import android.view.MenuItem;

import com.solnotec.BasePresenter;
import com.solnotec.BaseViewModel;
import com.solnotec.data.model.Article;
import com.solnotec.util.NetworkChangeReceiver;

import java.util.List;

interface HomeContract {
    interface ViewModel extends BaseViewModel, NetworkChangeReceiver.OnNetworkChangeListener {

        void onPostCreated();

        void onConfigurationChanged(Configuration config);

        boolean onOptionsItemSelected(MenuItem item);

        /**
         * Returns whether the caller should go on with its own back handling. The view model
         * returns false when it only closed an open drawer.
         */
        boolean onBackPressed();

        void navigate(int menuItem);

        void showOfflineInformationDialog();

        void showDownloadDialog();

        void showDailyList(List<Article> articleList);

        void setTitle(String title);

        void showSyncMp3Dialog();

        void hideSyncMp3Dialog();

        void showErrorMessage(Throwable error);

    }

    interface Presenter extends BasePresenter<ViewModel> {
        void syncMp3();
        void downloadSongs();
    }
}

/*
 * Builds the settings screen, where each row runs one action: the profile row swaps the fragment
 * in the content container, newsletter and notifications start activities through the Navigator,
 * help, site, blog and store open web pages, the social rows open an installed app or else its web
 * page, contact starts an email, rate opens the store, and share sends the store link. The static
 * helpers take a Context, so they can be called without this fragment.
 */
package com.solnotec.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.solnotec.BaseFragment;
import com.solnotec.Constants;
import com.solnotec.HarpaApplication;
import com.solnotec.Navigator;
import com.solnotec.R;
import com.solnotec.boletim.BoletimActivity;
import com.solnotec.data.source.RepositoryDecorator;
import com.solnotec.notification.NotificationActivity;
import com.solnotec.profile.ProfileFragment;
import com.solnotec.util.DialogManager;

import javax.inject.Inject;

/**
 * List of settings rows; each row opens the screen, page or intent it names.
 */
public class SettingsFragment extends BaseFragment {

    /**
     * Followed by the package name; rateApplicationOnStore falls back to it, and shareApp sends it
     * as the shared text.
     */
    private static final String STORE_WEB_LINK = "https://play.google.com/store/apps/details?id=";
    /**
     * Only a store app handles this scheme, so without one startActivity throws
     * ActivityNotFoundException.
     */
    private static final String STORE_MARKET_LINK = "market://details?id=";

    @Inject
    RepositoryDecorator mRepo;

    /**
     * Set by inject in onAttach, so it is ready before any row can be tapped.
     */
    @Inject
    Navigator mNavigator;

    @Inject
    DialogManager mDialog;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The module reads the fragment's activity, so injection waits until the fragment is
        // attached.
        DaggerSettingsComponent.builder()
                .harpaGraph(((HarpaApplication) getActivity().getApplication()).getHarpaGraph())
                .settingsModule(new SettingsModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_settings;
    }

    @Override
    protected void initGUI(View root) {

    }

    @Override
    protected void addEventListener(View root) {
        // Each id must be in fragment_settings; findViewById would otherwise return null and
        // setOnClickListener would throw.
        root.findViewById(R.id.row_profile).setOnClickListener(
                v -> mNavigator.replaceFragment(R.id.content, ProfileFragment.newInstance()));
        root.findViewById(R.id.row_newsletter).setOnClickListener(
                v -> mNavigator.startActivity(BoletimActivity.class));
        root.findViewById(R.id.row_notifications).setOnClickListener(
                v -> mNavigator.startActivity(NotificationActivity.class));
        // getContext() is read when the row is tapped, not when the listener is set.
        root.findViewById(R.id.row_help).setOnClickListener(
                v -> openUrl(getContext(), Constants.HELP_URL));
        root.findViewById(R.id.row_site).setOnClickListener(
                v -> openUrl(getContext(), Constants.SITE_URL));
        root.findViewById(R.id.row_blog).setOnClickListener(
                v -> openUrl(getContext(), Constants.BLOG_URL));
        root.findViewById(R.id.row_store).setOnClickListener(
                v -> openUrl(getContext(), Constants.STORE_URL));
        // The Facebook app link is a prefix joined to the page URL, while Twitter and Instagram
        // pass a user id as the app link.
        root.findViewById(R.id.row_facebook).setOnClickListener(v -> openSocialPage(Constants.FACEBOOK_PACKAGE_NAME,
                Constants.FACEBOOK_PREFIX_LINK + Constants.FACEBOOK_URL, Constants.FACEBOOK_URL));
        root.findViewById(R.id.row_twitter).setOnClickListener(v -> openSocialPage(Constants.TWITTER_PACKAGE_NAME,
                Constants.TWITTER_USERID, Constants.TWITTER_URL));
        root.findViewById(R.id.row_instagram).setOnClickListener(v -> openSocialPage(Constants.INSTAGRAM_PACKAGE_NAME,
                Constants.INSTAGRAM_USERID, Constants.INSTAGRAM_URL));
        root.findViewById(R.id.row_contact).setOnClickListener(
                v -> sendEmailToAdmin(getContext()));
        root.findViewById(R.id.row_rate).setOnClickListener(
                v -> rateApplicationOnStore(getContext()));
        root.findViewById(R.id.row_share).setOnClickListener(
                v -> shareApp(getContext()));
    }

    @Override
    protected void loadData() {

    }

    /**
     * rateApplicationOnStore uses this for its fallback, and openSocialPage uses it for both the
     * app link and the web page.
     */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void sendEmailToAdmin(Context context) {
        // ACTION_SENDTO with a mailto URI is offered only to email apps; the address and subject
        // are filled in and the body is left empty.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Constants.ADMIN_EMAIL_ADDRESS));
        intent.putExtra(Intent.EXTRA_SUBJECT, Constants.HELP_EMAIL_TITLE);
        context.startActivity(intent);
    }

    /**
     * Opens the store app on this app's page; without a store app, the web store page.
     */
    public static void rateApplicationOnStore(Context context) {
        String packageName = context.getPackageName();
        try {
            // The store link is built from this app's own package name, so the page opened is this
            // app's page.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_MARKET_LINK + packageName)));
        } catch (ActivityNotFoundException e) {
            // The same package name goes on the web link, so both routes lead to the same app
            // page.
            openUrl(context, STORE_WEB_LINK + packageName);
        }
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // With the text/plain type, apps that accept plain text can receive the store link.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, STORE_WEB_LINK + context.getPackageName());
        context.startActivity(intent);
    }

    /**
     * Opens the app's own link when the social network's app is installed, else its web page.
     */
    private void openSocialPage(String packageName, String appLink, String webUrl) {
        String url = appLink;
        try {
            // Only tests whether the package is installed: the result is unused, and flags 0 asks
            // for no extra detail. A missing package throws NameNotFoundException.
            getContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            url = webUrl;
        }
        // Both the app link and the web page are opened through openUrl.
        openUrl(getContext(), url);
    }
}

/*
 * Opens HomeActivity on the settings screen and checks that SettingsFragment fills the content
 * frame. It then taps each row and inspects the intent the tap starts. click idles the main looper
 * and takes the next started activity from the application's shadow. Further tests install the
 * social apps' packages to switch those rows to app links. They also turn on activity checking, so
 * the rate row falls back to the web store page.
 */
package com.solnotec.settings;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.solnotec.Constants;
import com.solnotec.R;
import com.solnotec.TestHost;
import com.solnotec.boletim.BoletimActivity;
import com.solnotec.home.HomeActivity;
import com.solnotec.notification.NotificationActivity;
import com.solnotec.profile.ProfileFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * The web store address that the share row sends as text and that the rate row falls back to.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.solnotec";

    private Application app;
    private HomeActivity home;

    /** Opens the settings as the home screen does when asked for item_settings. */
    @Before
    public void openSettings() {
        TestHost.server();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)
                .putExtra(Constants.INTENT_KEY_SCREEN, R.id.item_settings)).setup().get();
        shadowOf(getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content) instanceof SettingsFragment);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so consecutive clicks never see an
     * earlier row's intent. It returns null if the row started nothing.
     */
    private Intent click(int rowId) {
        home.findViewById(rowId).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private void assertOpens(String url, Intent intent) {
        // Web rows are checked only by action and data, so any ACTION_VIEW intent with the
        // expected URI passes.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(url), intent.getData());
    }

    @Test
    public void eachRowOpensWhatItNames() {
        assertEquals(BoletimActivity.class.getName(), click(R.id.row_newsletter).getComponent().getClassName());
        assertEquals(NotificationActivity.class.getName(), click(R.id.row_notifications).getComponent().getClassName());
        assertOpens(Constants.HELP_URL, click(R.id.row_help));
        assertOpens(Constants.SITE_URL, click(R.id.row_site));
        assertOpens(Constants.BLOG_URL, click(R.id.row_blog));
        assertOpens(Constants.STORE_URL, click(R.id.row_store));
        assertOpens(Constants.FACEBOOK_URL, click(R.id.row_facebook));
        assertOpens(Constants.TWITTER_URL, click(R.id.row_twitter));
        assertOpens(Constants.INSTAGRAM_URL, click(R.id.row_instagram));

        // Contact builds a mailto ACTION_SENDTO intent with the admin address and a fixed subject.
        Intent mail = click(R.id.row_contact);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:" + Constants.ADMIN_EMAIL_ADDRESS), mail.getData());
        assertEquals(Constants.HELP_EMAIL_TITLE, mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // The market link is accepted here because activity checking is off by default, so the
        // start succeeds even with no store app installed.
        assertOpens("market://details?id=com.solnotec", click(R.id.row_rate));

        Intent share = click(R.id.row_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(STORE_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));

        // The profile row replaces the content fragment instead of starting an activity, so the
        // fragment manager is checked rather than an intent.
        click(R.id.row_profile);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ProfileFragment);
    }

    @Test
    public void socialRowsOpenTheAppLinkWhenItsAppIsInstalled() {
        for (String name : new String[]{Constants.FACEBOOK_PACKAGE_NAME, Constants.TWITTER_PACKAGE_NAME,
                Constants.INSTAGRAM_PACKAGE_NAME}) {
            // A PackageInfo carrying only the package name is enough for the package manager to
            // report the app as installed, which switches each social row to its app link.
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        assertOpens(Constants.FACEBOOK_PREFIX_LINK + Constants.FACEBOOK_URL, click(R.id.row_facebook));
        // With the apps installed, Twitter and Instagram open their user-id constants directly,
        // while Facebook prefixes its page URL.
        assertOpens(Constants.TWITTER_USERID, click(R.id.row_twitter));
        assertOpens(Constants.INSTAGRAM_USERID, click(R.id.row_instagram));
    }

    @Test
    public void rateOpensTheWebStorePageWithoutAStoreApp() {
        // Only a browser is there to take the store page; the market link finds no activity.
        shadowOf(app).checkActivities(true);
        // checkActivities(true) makes startActivity throw when nothing resolves the intent. The
        // browser below is registered only for the web store intent, so the market link fails and
        // the row falls back to STORE_PAGE.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), browser);

        assertOpens(STORE_PAGE, click(R.id.row_rate));
    }
}

/*
 * Logs a user in through the repository's social login against the server from TestHost.server(),
 * then saves the access token and the user. The helpers then open HomeActivity on the settings
 * screen and tap the profile row. The tests read the row descriptions the profile fragment fills
 * from the server, the view model's picture URL and the edit menu action. They also check the
 * alert shown when the server refuses the stored token.
 */
package com.solnotec.profile;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnotec.Constants;
import com.solnotec.HarpaApplication;
import com.solnotec.R;
import com.solnotec.TestHost;
import com.solnotec.data.source.Repository;
import com.solnotec.data.source.remote.api.model.LoginResponse;
import com.solnotec.databinding.FragmentProfileBinding;
import com.solnotec.editprofile.EditProfileActivity;
import com.solnotec.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    private HarpaApplication app;
    private LoginResponse login;

    /** Logs the stand-in's user Ana in at the server and stores her, as LoginPresenter does. */
    @Before
    public void logIn() {
        TestHost.server();
        app = (HarpaApplication) RuntimeEnvironment.getApplication();
        Repository repo = app.getHarpaGraph().getHarpaRepository();
        LoginResponse[] result = new LoginResponse[1];
        // Each repository call is subscribed and then idled until its callback has fired, so the
        // token and the user are both stored before any screen opens.
        repo.loginSocial("FACEBOOK", "perfil-ana").subscribe(r -> result[0] = r);
        TestHost.idleUntil(() -> result[0] != null);
        login = result[0];
        repo.saveAccessToken(login.getAccessToken());
        boolean[] stored = new boolean[1];
        repo.insertOrUpdateUser(login.getUser()).subscribe(u -> stored[0] = true);
        TestHost.idleUntil(() -> stored[0]);
    }

    private HomeActivity openProfile() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The Constants.INTENT_KEY_SCREEN extra set to R.id.item_settings makes home open on the
        // settings screen, where the profile row lives.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)
                .putExtra(Constants.INTENT_KEY_SCREEN, R.id.item_settings)).setup().get();
        // Idling the main looper after setup and again after the click lets the posted fragment
        // transactions run before any view is looked up.
        shadowOf(getMainLooper()).idle();
        home.findViewById(R.id.row_profile).performClick();
        shadowOf(getMainLooper()).idle();
        return home;
    }

    private static String desc(HomeActivity home, int rowId) {
        // Each profile row's second child holds its texts, and the second text in there is the
        // description. The layout's child order is assumed.
        ViewGroup texts = (ViewGroup) ((ViewGroup) home.findViewById(rowId)).getChildAt(1);
        return ((TextView) texts.getChildAt(1)).getText().toString();
    }


    @Test
    public void showsTheUsersDetailsFromTheServerAndEditOpensTheEditScreen() throws Exception {
        HomeActivity home = openProfile();
        // Waits until the bio row has text, taken as the sign that the server's details have been
        // bound, before reading all the rows.
        TestHost.idleUntil(() -> desc(home, R.id.bio_item).length() > 0);
        assertEquals("Ana Maria Souza", desc(home, R.id.name_item));
        assertEquals("Recife", desc(home, R.id.location_item));
        assertEquals("Toco violão na igreja aos domingos.", desc(home, R.id.bio_item));
        assertEquals("Violão", desc(home, R.id.instrument_item));
        assertEquals("7", desc(home, R.id.favorite_hymn_item));
        // The rows' shared parent is the fragment's binding root, so DataBindingUtil.getBinding on
        // it yields the FragmentProfileBinding and its view model.
        View root = (View) home.findViewById(R.id.name_item).getParent();
        assertEquals("http://songbook.example/avatar/1.png", ((FragmentProfileBinding) DataBindingUtil.getBinding(root)).getViewModel().getProfilePicUrl());

        // The home toolbar, above the content, holds the options menu the fragment adds to.
        Toolbar toolbar = (Toolbar) ((ViewGroup) home.findViewById(R.id.content).getParent()).getChildAt(0);
        // performIdentifierAction returns true only when the menu item is handled. The handler
        // starts EditProfileActivity, which shows up as the next started activity.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_edit_profile, 0));
        assertEquals(EditProfileActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aServerRefusalShowsItsMessage() {
        // A token the server does not know: it refuses the details (and only them, so the home
        // screen's own calls raise no alert of their own).
        app.getHarpaGraph().getHarpaRepository().saveAccessToken("expirado");
        // Replacing the saved token after logIn means the profile request is sent with this token
        // rather than the one from the login.
        openProfile();
        // Waits for any alert to appear, then compares its message exactly.
        TestHost.idleUntil(() -> TestHost.alertMessage() != null);
        assertEquals("HTTP 400 102", TestHost.alertMessage());
    }
}

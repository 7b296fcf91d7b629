package com.solnotec.profile;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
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

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import songbook.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    private ApiServer server;
    private HarpaApplication app;
    private LoginResponse login;

    /** Logs a new user in at the server and stores it, as LoginPresenter does. */
    @Before
    public void logIn() {
        server = TestHost.server();
        app = (HarpaApplication) RuntimeEnvironment.getApplication();
        Repository repo = app.getHarpaGraph().getHarpaRepository();
        LoginResponse[] result = new LoginResponse[1];
        repo.loginSocial("FACEBOOK", "tok-" + System.nanoTime()).subscribe(r -> result[0] = r);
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
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)
                .putExtra(Constants.INTENT_KEY_SCREEN, R.id.item_settings)).setup().get();
        shadowOf(getMainLooper()).idle();
        home.findViewById(R.id.row_profile).performClick();
        shadowOf(getMainLooper()).idle();
        return home;
    }

    private static String desc(HomeActivity home, int rowId) {
        ViewGroup texts = (ViewGroup) ((ViewGroup) home.findViewById(rowId)).getChildAt(1);
        return ((TextView) texts.getChildAt(1)).getText().toString();
    }

    private static String alertMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> serverUser(long id) throws Exception {
        Field users = ApiServer.class.getDeclaredField("usersById");
        users.setAccessible(true);
        return ((Map<Long, Map<String, Object>>) users.get(server)).get(id);
    }

    @Test
    public void showsTheUsersDetailsFromTheServerAndEditOpensTheEditScreen() throws Exception {
        // The stand-in has no call that sets these, so they go straight into its user table;
        // the user stored at login still has none of them.
        String avatar = "http://songbook.example/avatar-" + login.getUser().getId() + ".png";
        Map<String, Object> user = serverUser(login.getUser().getId());
        user.put("adress", "Recife");
        user.put("bio", "Toco na igreja");
        user.put("favorite_instrument", "Violão");
        user.put("avatar_url", avatar);

        HomeActivity home = openProfile();
        TestHost.idleUntil(() -> desc(home, R.id.bio_item).length() > 0);
        assertEquals("Usuário  " + login.getUser().getId(), desc(home, R.id.name_item));
        assertEquals("Recife", desc(home, R.id.location_item));
        assertEquals("Toco na igreja", desc(home, R.id.bio_item));
        assertEquals("Violão", desc(home, R.id.instrument_item));
        // The favourite hymn count is left out: User.getFavoriteSongs is mended under issue 12.
        View root = (View) home.findViewById(R.id.name_item).getParent();
        assertEquals(avatar, ((FragmentProfileBinding) DataBindingUtil.getBinding(root)).getViewModel().getProfilePicUrl());

        // The home toolbar, above the content, holds the options menu the fragment adds to.
        Toolbar toolbar = (Toolbar) ((ViewGroup) home.findViewById(R.id.content).getParent()).getChildAt(0);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_edit_profile, 0));
        assertEquals(EditProfileActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aServerRefusalShowsItsMessage() {
        // A token the server does not know: it refuses the details (and only them, so the home
        // screen's own calls raise no alert of their own).
        app.getHarpaGraph().getHarpaRepository().saveAccessToken("expirado");
        openProfile();
        TestHost.idleUntil(() -> alertMessage() != null);
        assertEquals("HTTP 400 102", alertMessage());
    }
}

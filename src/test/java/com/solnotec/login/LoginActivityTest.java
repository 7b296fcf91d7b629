/*
 * Tests the login screen. It covers the tutorial pager and its dots, Facebook login, Google
 * sign-in and the close button. Facebook login is fed a result intent built here, and Google
 * sign-in is fed result intents. The view helper finds a view by walking child indices from the
 * layout root. assertLoggedInAs waits for home to open, checks the stored user and token, then
 * logs in again with the same social token to show the server gives back the same user.
 */
package com.solnotec.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.solnotec.HarpaApplication;
import com.solnotec.R;
import com.solnotec.TestHost;
import com.solnotec.data.model.User;
import com.solnotec.data.source.Repository;
import com.solnotec.data.source.remote.api.model.LoginResponse;
import com.solnotec.databinding.ActivityLoginBinding;
import com.solnotec.home.HomeActivity;
import com.solnotec.login.tutorial.DotIndicatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import songbook.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The tests read the stored user and token through the repository in the application's graph.
     */
    private static Repository repository() {
        return ((HarpaApplication) RuntimeEnvironment.getApplication()).getHarpaGraph().getHarpaRepository();
    }

    /** A view of activity_login by its place under the root. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T view(Activity activity, int... path) {
        // Each index picks a child. For example, view(activity, 1, 2) is child 2 of the root's
        // child 1, the Facebook LoginButton. With no indices it returns the root, which the tests
        // use to get the binding.
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int index : path) {
            view = ((ViewGroup) view).getChildAt(index);
        }
        return (T) view;
    }


    private static Activity startLogin() {
        // The server is readied before the activity is built.
        TestHost.server();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Home opens; the user stored is the one the server gives again for the same social token. */
    private static void assertLoggedInAs(Activity activity, String social, String socialToken) {
        // Login finishes asynchronously, so the test waits until an activity starts. peek leaves
        // the intent in the queue so the next line can read it.
        TestHost.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // toBlocking().first() waits for the first user the repository emits.
        User user = repository().getAUser().toBlocking().first();
        assertEquals(social, user.getSocial());
        assertTrue(repository().getAccessToken().length() > 0);
        // A second login with the same token must give back the stored user's id.
        AtomicReference<LoginResponse> again = new AtomicReference<>();
        repository().loginSocial(social, socialToken).subscribe(again::set);
        TestHost.idleUntil(() -> again.get() != null);
        assertEquals(user.getId(), again.get().getUser().getId());
    }

    @Test
    public void tutorialShowsFourPagesAndTheDotsFollowThePage() {
        Activity activity = startLogin();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        DotIndicatorView dots = view(activity, 1, 1);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(4, adapter.getCount());
        // The order 1, 2, 3, 0 starts away from page 0, the one shown first, so every step is a
        // real page change, including the return to the first page.
        for (int page : new int[]{1, 2, 3, 0}) {
            pager.setCurrentItem(page);
            // The dots are bound through the activity's binding, so pending bindings are run
            // before the position is read.
            DataBindingUtil.getBinding(view(activity)).executePendingBindings();
            assertEquals(page, dots.getSelectedPosition());
            View pageView = adapter.getItem(page).getView();
            DataBindingUtil.getBinding(pageView).executePendingBindings();
            // Page p uses the resources named with p + 1, so page 0 reads txt_title_new_tutorial_1
            // and txt_new_tutorial_1.
            assertEquals(string(activity, "txt_title_new_tutorial_" + (page + 1)),
                    ((TextView) pageView.findViewById(R.id.titleView)).getText().toString());
            assertEquals(string(activity, "txt_new_tutorial_" + (page + 1)),
                    ((TextView) pageView.findViewById(R.id.textViewDesc)).getText().toString());
        }
    }

    private static String string(Activity activity, String name) {
        // If no resource has that name, getIdentifier returns 0 and getString throws, which fails
        // the test.
        return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
    }

    /** The answer FacebookActivity gives to the login request it was started with. */
    private static Intent facebookAnswer(Intent request, String token) throws ReflectiveOperationException {
        // The login request is taken back from the started intent so the answer can carry it.
        Parcelable loginRequest = request.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(), "fb-user",
                Collections.singleton("public_profile"), null, AccessTokenSource.WEB_VIEW, null, null, null);
        // The fields are written in the order the Result CREATOR reads them back: the success
        // code, the token, two null strings, the request and two ints.
        Parcel parcel = Parcel.obtain();
        parcel.writeString("SUCCESS");
        parcel.writeParcelable(accessToken, 0);
        parcel.writeString(null);
        parcel.writeString(null);
        parcel.writeParcelable(loginRequest, 0);
        parcel.writeInt(-1);
        parcel.writeInt(-1);
        // Rewinds the parcel so createFromParcel reads from the first field and not from the end.
        parcel.setDataPosition(0);
        // LoginClient.Result is public but its outer class is not, so its CREATOR is read by name.
        Parcelable.Creator<?> creator = (Parcelable.Creator<?>)
                Class.forName("com.facebook.login.LoginClient$Result").getField("CREATOR").get(null);
        // The result goes under the extra key that the request's bundle key matches.
        return new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) creator.createFromParcel(parcel));
    }

    private static Intent clickFacebook(Activity activity) {
        // Clicking the LoginButton starts FacebookActivity for a result. The intent and its
        // request code are checked, then the queue is cleared so later checks see only new
        // activities.
        view(activity, 1, 2).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(64206, started.requestCode);
        shadowOf(activity).clearNextStartedActivities();
        return started.intent;
    }

    @Test
    public void facebookLoginCancelRefusalAndSuccess() throws ReflectiveOperationException {
        Activity activity = startLogin();
        LoginButton button = view(activity, 1, 2);

        // A cancelled result shows the cancel message in an alert.
        shadowOf(activity).receiveResult(clickFacebook(activity), Activity.RESULT_CANCELED, null);
        assertEquals(activity.getString(R.string.login_cancel_login_facebook), TestHost.alertMessage());

        ApiServer server = TestHost.server();
        server.setFailure("Login recusado");
        // nanoTime makes the token different each time this test runs in the process.
        String token = "fb-token-" + System.nanoTime();
        Intent request = clickFacebook(activity);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, facebookAnswer(request, token));
        // The server's refusal comes back asynchronously, so the test waits for the alert with its
        // error text.
        TestHost.idleUntil(() -> "HTTP 400 102".equals(TestHost.alertMessage()));
        // After the refusal no Facebook token is left current.
        assertNull(AccessToken.getCurrentAccessToken());
        // The app's text and the button's own logged-out text (the SDK's) race to the button.
        ActivityLoginBinding binding = DataBindingUtil.getBinding(view(activity));
        assertEquals(R.string.com_facebook_loginview_log_in_button_long, binding.getViewModel().getFacebookButtonText());
        assertNotEquals(activity.getString(R.string.com_facebook_loginview_log_out_button), button.getText().toString());
        // Nothing was stored on the failed login.
        assertEquals("", repository().getAccessToken());

        // With the failure cleared, the same token now logs in.
        server.setFailure(null);
        request = clickFacebook(activity);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, facebookAnswer(request, token));
        assertLoggedInAs(activity, "FACEBOOK", token);
    }

    @Test
    public void googleButtonStartsSignInAndItsResultLogsInOrShowsCancel() {
        Activity activity = startLogin();
        // The Google button is child 3 of the root's child 1. Its sign-in intent must carry the
        // app's server client id.
        view(activity, 1, 3).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", started.intent.getAction());
        assertEquals(activity.getString(R.string.google_server_client_id), started.intent.getStringExtra("serverClientId"));
        assertEquals(61441, started.requestCode);
        shadowOf(activity).clearNextStartedActivities();

        // The same started intent is answered twice: first cancelled with a status, which shows an
        // alert and opens nothing, then successful with an account holding the id token.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", new Status(12501)));
        assertEquals(activity.getString(R.string.login_cancel_login_google), TestHost.alertMessage());
        assertNull(shadowOf(activity).peekNextStartedActivity());

        String idToken = "google-id-token-" + System.nanoTime();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", new GoogleSignInAccount(idToken)));
        assertLoggedInAs(activity, "GOOGLE", idToken);
    }

    @Test
    public void closeButtonOpensHomeAtTheRoot() {
        Activity activity = startLogin();
        view(activity, 2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The flags must be exactly these two, so home opens as the root of a new task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }
}

/*
 * Tests SplashActivity under Robolectric against the ApiServer from TestHost, reading and
 * presetting state through the same repository the activity uses. The first test makes the first
 * sync fail, then clears the failure, taps the sync button and waits for Login to open. The second
 * test skips the first load and checks which screen opens after the delay: Login with no saved
 * token, Home with one. Time moves only when the main looper is idled, so each navigation check
 * comes after a known clock step.
 */
package com.solnotec.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnotec.HarpaApplication;
import com.solnotec.TestHost;
import com.solnotec.data.source.Repository;
import com.solnotec.home.HomeActivity;
import com.solnotec.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import songbook.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Goes through the application's graph, so the test sees the repository instance the activity
     * reads and writes.
     */
    private static Repository repository() {
        return ((HarpaApplication) RuntimeEnvironment.getApplication()).getHarpaGraph().getHarpaRepository();
    }

    /**
     * Advances the main looper's clock, running every task posted with a delay that falls due
     * within it.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void firstLaunchShowsTheRefusalThenSyncsAgainAndOpensLogin() {
        ApiServer server = TestHost.server();
        server.setFailure("Servidor em manutenção");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Takes the first child of the content frame, the layout the activity set; progress and
        // the sync button are found by child position, so reordering that layout breaks these
        // lines.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        View progress = root.getChildAt(0);
        View syncButton = root.getChildAt(1);
        // Bindings are applied here, not left to a frame, which may lag Robolectric's clock.
        ViewDataBinding binding = DataBindingUtil.getBinding(root);
        // Runs pending bindings on every round so the button's visibility reflects the binding
        // state once the failed sync has been reported.
        TestHost.idleUntil(() -> {
            binding.executePendingBindings();
            return syncButton.getVisibility() == View.VISIBLE;
        });
        assertEquals(View.GONE, progress.getVisibility());
        Dialog alert = ShadowDialog.getLatestDialog();
        // The dialog text is compared exactly, so any change in how the error is worded fails
        // here.
        assertEquals("HTTP 400 102", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // A failed first sync leaves the first-load flag set.
        assertTrue(repository().getIsFirstLoadData());
        idleFor(1600);
        // Even after 1600 ms, enough for the later-launch case to navigate, a failed first load
        // opens nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        server.setFailure(null);
        syncButton.performClick();
        binding.executePendingBindings();
        assertEquals(View.GONE, syncButton.getVisibility());
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The flag turns false only once the sync has succeeded.
        TestHost.idleUntil(() -> !repository().getIsFirstLoadData());
        // Loading stays on while the screen waits to open login.
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, progress.getVisibility());
        // toBlocking().first() waits for the first list the observable emits; the server returns
        // five songs.
        assertEquals(5, repository().getSongs().toBlocking().first().size());
        assertTrue(repository().getLastUpdateTime().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Login opens only after this further 1600 ms, not as soon as the sync ends.
        idleFor(1600);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterLaunchOpensLoginWithoutTokenAndHomeWithOneAfterTheDelay() {
        // Called only to set up the server; its return value is not needed.
        TestHost.server();
        // With the flag false the splash skips the sync and only waits.
        repository().setIsFirstLoadData(false);
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(1000);
        assertNull(shadowOf(first).getNextStartedActivity());
        // Nothing opens at 1000 ms but Login has opened by 1600 ms, so the delay falls between the
        // two.
        idleFor(600);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // A saved token makes the next splash open Home instead of Login.
        repository().saveAccessToken("token-splash");
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(1600);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}

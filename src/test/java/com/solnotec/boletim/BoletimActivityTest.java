/*
 * Drives the email sign-up screen against the ApiServer from TestHost. Each test types an address,
 * clicks submit, then checks the alert, the progress bar, whether the screen finishes, and what is
 * stored under pref_email. To learn whether an address reached the server, the test asks the
 * server directly through the app's repository. A repeat of a held address draws a refusal, while
 * a new address is answered with code 100.
 */
package com.solnotec.boletim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.solnotec.HarpaApplication;
import com.solnotec.R;
import com.solnotec.TestHost;
import com.solnotec.data.source.remote.api.model.EmailResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import songbook.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class BoletimActivityTest {

    private ApiServer server;
    private HarpaApplication app;
    private BoletimActivity activity;

    @Before
    public void open() {
        // TestHost.server() clears any failure a previous test set, so each test starts with a
        // server that answers normally.
        server = TestHost.server();
        app = (HarpaApplication) RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(BoletimActivity.class).setup().get();
    }

    private void submit(String email) {
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        activity.findViewById(R.id.btn_submit).performClick();
    }


    private String storedEmail() {
        return PreferenceManager.getDefaultSharedPreferences(app).getString("pref_email", null);
    }

    /** What the server answers when the address is submitted again: a refusal once it holds it. */
    private String resubmit(String email) {
        // The lambdas can only capture effectively final locals, so a one-slot array carries the
        // answer out: either the response code or the error message.
        Object[] answer = new Object[1];
        app.getHarpaGraph().getHarpaRepository().submitEmail(email).subscribe(
                (EmailResponse r) -> answer[0] = r.getCode(), e -> answer[0] = e.getMessage());
        TestHost.idleUntil(() -> answer[0] != null);
        return String.valueOf(answer[0]);
    }

    @Test
    public void aValidEmailIsSentStoredAndClosesTheScreen() {
        // nanoTime makes the address new to the server, which lives for the whole JVM, so the
        // first submission is not refused as a repeat.
        String email = "ana." + System.nanoTime() + "@mail.example.com";
        submit(email);
        TestHost.idleUntil(() -> activity.isFinishing());
        assertEquals(email, storedEmail());
        assertEquals("HTTP 400 102", resubmit(email));
    }

    @Test
    public void anEmptyOrMalformedEmailShowsInvalidEmailAndSendsNothing() {
        // The last one passes the server's own check, so only the app keeps it from being sent.
        String serverValid = "ana!" + System.nanoTime() + "@mail.example.com";
        for (String email : new String[]{"", "ana@mail", "ana@mail.c", serverValid}) {
            submit(email);
            // The address is the assertion message, so a failure names the input that got through.
            assertEquals(email, activity.getString(R.string.invalid_email), TestHost.alertMessage());
            ShadowDialog.getLatestDialog().dismiss();
            assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        }
        assertFalse(activity.isFinishing());
        assertNull(storedEmail());
        // The server still answers code 100 for serverValid, so no submission in the loop reached
        // it.
        assertEquals("100", resubmit(serverValid));
    }

    @Test
    public void aRefusalShowsTheUncaughtErrorAndHidesTheProgress() {
        server.setFailure("Fora do ar");
        submit("ana." + System.nanoTime() + "@mail.example.com");
        // The progress bar shows at once, before the looper has run the request's answer.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        TestHost.idleUntil(() -> TestHost.alertMessage() != null);
        assertEquals(activity.getString(R.string.message_error_uncaught), TestHost.alertMessage());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_submit).getVisibility());
        assertFalse(activity.isFinishing());
        assertNull(storedEmail());
    }
}

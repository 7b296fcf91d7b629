package com.solnotec;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

import songbook.server.ApiServer;

/**
 * What the tests share: the stand-in API server, which the app reaches through the JVM proxy
 * settings as it would reach its real host, and a wait for work that runs off the main thread
 * and posts its result back to it.
 */
public final class TestHost {

    private static ApiServer sServer;

    private TestHost() {
    }

    /** Starts the API server once and points the app's HTTP and HTTPS at it; it answers normally again. */
    public static synchronized ApiServer server() {
        // Started once per JVM and shared by every test; port 0 takes any free port.
        if (sServer == null) {
            try {
                sServer = ApiServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // Proxy settings are set only once, with the start.
            sServer.setJvmProxy();
        }
        // Clears a failure an earlier test may have left, so each caller starts with a server that
        // answers normally.
        sServer.setFailure(null);
        return sServer;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling first delivers results already posted; the condition is still checked once
            // after the deadline.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                // The background work runs on real threads, so wall time must pass for it.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The message of the alert on screen, or null when none shows. */
    public static String alertMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog stays the latest one; isShowing keeps it from counting as an alert on
        // screen.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}

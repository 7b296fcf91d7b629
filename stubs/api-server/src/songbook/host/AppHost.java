// The app's host for the start command (README): the stand-in API server and the app in
// Robolectric. It launches the manifest's launcher activity as Android does, then follows each
// activity the app starts by itself, printing the texts each screen shows. It acts for no user.
// Run by `mvn -B test -Dtest=AppHost` (surefire gives it the test classpath and Robolectric).
package songbook.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import songbook.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /** How long a screen is watched for the app to move on by itself. */
    private static final Duration WATCH = Duration.ofSeconds(10);

    private static ApiServer sServer;

    /** Started in the test's sandbox, so that its TLS uses the same security providers as the app. */
    @Before
    public void startServer() throws Exception {
        sServer = ApiServer.start(0);
        sServer.setJvmProxy();
        System.out.println("API server on 127.0.0.1:" + sServer.port());
    }

    @After
    public void stopServer() {
        sServer.stop();
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The run ends once a screen starts no activity within WATCH, where Android would keep
        // showing that screen.
        while (intent != null) {
            Activity activity = start(intent);
            intent = null;
            long end = System.currentTimeMillis() + WATCH.toMillis();
            Dialog shown = null;
            while (intent == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog != shown && dialog.isShowing()) {
                    shown = dialog;
                    System.out.println("  dialog: " + texts(dialog.getWindow().getDecorView()));
                }
                intent = shadowOf(activity).getNextStartedActivity();
            }
            System.out.println("  now: " + texts(activity.getWindow().getDecorView()));
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("== " + type.getSimpleName());
        System.out.println("  shows: " + texts(activity.getWindow().getDecorView()));
        return activity;
    }

    /** The texts of the visible text views under the view, in layout order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}

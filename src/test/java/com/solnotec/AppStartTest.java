/*
 * Checks how the app starts: the running application is HarpaApplication, and the package's launch
 * intent names SplashActivity. That activity, built from the launch intent through its lifecycle,
 * must show the splash layout through data binding.
 */
package com.solnotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.solnotec.databinding.ActivitySplashBinding;
import com.solnotec.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherActivityStartsInHarpaApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HarpaApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.solnotec");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of the content view is the root the activity inflated, and getBinding
        // returns a binding for it only if it was inflated through DataBindingUtil.
        assertTrue(DataBindingUtil.getBinding(content.getChildAt(0)) instanceof ActivitySplashBinding);
    }
}

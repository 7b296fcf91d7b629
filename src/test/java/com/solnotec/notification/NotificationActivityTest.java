/*
 * Builds NotificationActivity through its full Robolectric lifecycle. It then checks the action
 * bar title against its string resource, and the text of the view with id publisherAdView, which
 * the test reads as a TextView.
 */
package com.solnotec.notification;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.solnotec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Test
    public void opensWithItsTitleAndTheAdPlaceholder() {
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        assertEquals(activity.getString(R.string.txt_notification_title),
                activity.getSupportActionBar().getTitle().toString());
        assertEquals("Anúncio", ((TextView) activity.findViewById(R.id.publisherAdView)).getText().toString());
    }
}

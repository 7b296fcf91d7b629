/*
 * Supplies the notification screen's layout resource, sets the toolbar title and calls the base
 * AdMob setup; its event and data hooks do nothing.
 */
package com.solnotec.notification;

import com.solnotec.BaseActivity;
import com.solnotec.R;

public class NotificationActivity extends BaseActivity {

    @Override
    public int setLayout() {
        return R.layout.activity_notification;
    }

    @Override
    public void initGUI() {
        initToolbar(R.string.txt_notification_title);
        initAdMob();
    }

    @Override
    public void addEventListener() {

    }

    @Override
    public void loadData() {

    }
}

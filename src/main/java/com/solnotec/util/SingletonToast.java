package com.solnotec.util;

import android.content.Context;
import android.widget.Toast;

import javax.inject.Inject;

/**
 * Shows one toast at a time: a new message cancels the one still on screen.
 */
public class SingletonToast {

    private Context mContext;
    private Toast mToast;

    @Inject
    public SingletonToast(Context context) {
        mContext = context;
    }

    public void show(int messageResId) {
        // Cancelling first means only the newest message shows, instead of a queue of toasts.
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(mContext, messageResId, Toast.LENGTH_SHORT);
        mToast.show();
    }
}

/*
 * Turns the system's connectivity broadcasts into one yes-or-no answer for a set of listeners.
 * register() subscribes this receiver on the activity for CONNECTIVITY_ACTION. Each broadcast
 * reads the active network, passes the result to every listener in the order they were added, and
 * shows the toast when there is no connection. register() and unregister() must be called in pairs
 * on the same activity, since unregistering a receiver that is not registered makes the platform
 * throw.
 */
package com.solnotec.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;

import com.solnotec.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens, while registered on its activity, for connectivity changes; tells every listener
 * whether a connection is up and toasts when it is lost.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private FragmentActivity mActivity;
    private SingletonToast mToast;
    /**
     * Listeners are matched by equals, both when adding and when removing.
     */
    private List<OnNetworkChangeListener> mListeners = new ArrayList<>();

    public NetworkChangeReceiver(FragmentActivity activity, SingletonToast toast) {
        mActivity = activity;
        mToast = toast;
    }

    public void register() {
        mActivity.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregister() {
        mActivity.unregisterReceiver(this);
    }

    public void addOnNetworkChangeListener(OnNetworkChangeListener listener) {
        // A listener added twice is kept once, so it is told once per broadcast.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnNetworkChangeListener(OnNetworkChangeListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network (null) counts as unavailable, the same as a network that exists but is
        // not connected.
        boolean isAvailable = networkInfo != null && networkInfo.isConnected();

        // A copy, so a listener may remove itself while being told.
        for (OnNetworkChangeListener listener : new ArrayList<>(mListeners)) {
            listener.onConnectivityChange(isAvailable);
        }
        if (!isAvailable) {
            mToast.show(R.string.txt_network_lost);
        }
    }

    public interface OnNetworkChangeListener {
        void onConnectivityChange(boolean isAvailable);
    }
}

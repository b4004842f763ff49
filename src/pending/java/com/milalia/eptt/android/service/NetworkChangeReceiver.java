package com.milalia.eptt.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Receives connectivity changes for the NetworkStateManager and keeps the last network seen
 * (connected flag, type and subtype), so a change held back during a voice call can be replayed
 * when the call goes idle. The listener is told only when one of these has changed.
 */
public final class NetworkChangeReceiver extends BroadcastReceiver {
    public int lastType;
    public int lastSubtype;
    public boolean connected;
    public String mobileAddress;
    public String wifiAddress;
    public NetworkStateMonitor listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
        boolean nowConnected = info != null && info.isConnected();
        int type = nowConnected ? info.getType() : -1;
        int subtype = nowConnected ? info.getSubtype() : -1;
        boolean changed = nowConnected != connected || type != lastType || subtype != lastSubtype;
        connected = nowConnected;
        lastType = type;
        lastSubtype = subtype;
        if (!changed || listener == null) {
            return;
        }
        if (nowConnected) {
            listener.networkChange(type, subtype);
        } else {
            listener.networkDown();
        }
    }
}

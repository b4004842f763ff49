package com.milalia.eptt.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;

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

    /**
     * The device's own addresses on every interface but loopback, or null when the interfaces
     * cannot be read.
     */
    public static InetAddress[] getLocalAddresses() {
        ArrayList<InetAddress> addresses = new ArrayList<>();
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress()) {
                        addresses.add(address);
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            return null;
        }
        return addresses.toArray(new InetAddress[0]);
    }
}

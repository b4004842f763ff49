/*
 * Handles connectivity broadcasts and turns them into up, down and change events for a single
 * ConnectivityListener. Each broadcast is logged, and then the active network is re-read from
 * ConnectivityManager. For mobile or Wi-Fi, the address of a fixed interface name is looked up.
 * The last type, subtype and per-type address are kept in fields between broadcasts, and a change
 * is reported when the type or subtype differs or when the address for the same type has moved.
 * The connected flag makes networkUp and networkDown fire only on transitions.
 */
package com.milalia.eptt.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.milalia.eptt.jcommon.Debugger;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import app.voice.LogHelper;

public final class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Last seen network type and subtype. Both start at 0 and are updated only while the network
     * is up.
     */
    public int lastType;
    public int lastSubtype;
    /**
     * Last address found for each network type, compared on the next broadcast of the same type; a
     * null stored address always counts as a change.
     */
    public InetAddress mobileAddress;
    public InetAddress wifiAddress;
    /**
     * Tracks what was last reported to the listener, separate from the local connected variable
     * inside onReceive.
     */
    public boolean connected;
    public ConnectivityListener listener;
    private static final String TAG = "CR";

    /**
     * Collects and logs the non-loopback addresses of all network interfaces.
     *
     * @return an array of local {@link InetAddress addresses}, or null if none.
     */
    public static InetAddress[] getLocalAddresses() {
        // Collects every non-loopback address on every interface, IPv4 and IPv6 alike.
        List<InetAddress> addrs = new ArrayList<>(2);
        try {
            for (Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces(); nis.hasMoreElements();) {
                NetworkInterface ni = nis.nextElement();

                for (Enumeration<InetAddress> ias = ni.getInetAddresses(); ias.hasMoreElements();) {
                    InetAddress inetAddress = ias.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        addrs.add(inetAddress);
                    }
                }
            }
        } catch (SocketException e) {
            // A SocketException is only logged, and addresses gathered before it are still
            // returned.
            Debugger.i(TAG, e.toString());
        }
        // An empty list yields null, not an empty array.
        if (addrs.size() > 0) {
            for (int i = 0; i < addrs.size(); i++) {
                Debugger.i(TAG, "LocalIP[" + i + "]: " + addrs.get(i));
            }
            return addrs.toArray(new InetAddress[0]);
        } else {
            return null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored.
        String action = intent != null ? intent.getAction() : null;
        if (action != null && action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

            boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);

            String type = "Unknown";
            boolean connected = false;
            int netType = -1;
            // The intent's network info feeds the log line below. It drives the decisions that
            // follow only when the system service is unavailable.
            NetworkInfo actNetInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (null != actNetInfo) {
                netType = actNetInfo.getType();
                switch (netType) {
                    case ConnectivityManager.TYPE_MOBILE:
                        type = "Mobile";
                        break;

                    case ConnectivityManager.TYPE_WIFI:
                        type = "WiFi";
                        break;

                }
                connected = actNetInfo.isConnected();
            }

            StringBuilder sb = new StringBuilder();
            sb.append("Received: [").append(type).append("(").append(netType).
                    append(")], noConnectivity:").
                    append(noConnectivity).
                    append(", connected:").
                    append(connected).
                    append(", networkInfo: ").
                    append(actNetInfo);

            Debugger.i(TAG, sb.toString());

            ConnectivityManager cmgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cmgr != null) {
                // The active network replaces the intent's info, so the decisions below follow the
                // currently active network, which may differ from the network the broadcast
                // described.
                actNetInfo = cmgr.getActiveNetworkInfo();

                // Only logged; background restriction does not change the outcome.
                int bgStatus = cmgr.getRestrictBackgroundStatus();
                String bg;

                if (bgStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED) {
                    bg = "WHITELISTED";
                } else if (bgStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED) {
                    bg = "ENABLED";
                } else {
                    bg = "DISABLED";
                }

                Debugger.w(TAG, "RestrictedBackgroundStatus=" + bg);
            }

            boolean activeConnected = false;
            if (null == actNetInfo) {
                Debugger.i(TAG, "Active network null");
            } else {
                netType = actNetInfo.getType();
                switch (netType) {
                    case ConnectivityManager.TYPE_MOBILE:
                        type = "Mobile";
                        break;

                    case ConnectivityManager.TYPE_WIFI:
                        type = "WiFi";
                        break;

                    default:
                        type = "Unknown";
                        break;
                }

                activeConnected = actNetInfo.isConnected();

                Debugger.i(TAG, "ActiveNetwork: [" + type + "(" + netType + ")], connected:" + activeConnected
                        + ", networkInfo: " + actNetInfo);

            }

            // The broadcast must not report loss of connectivity and the active network must be
            // connected; otherwise the down path below runs.
            if (!noConnectivity && activeConnected) {
                int netTyp = actNetInfo.getType();
                int netSubtyp = actNetInfo.getSubtype();
                // Example: starting from 0/0, a first Wi-Fi broadcast (TYPE_WIFI is 1) gives
                // changed = true.
                boolean changed = lastType != netTyp || lastSubtype != netSubtyp;
                InetAddress activeAddress = null;
                String iface = null;
                // Only mobile and Wi-Fi have a known interface name, so other types get no address
                // and no address is stored for them.
                switch (netTyp) {
                    case ConnectivityManager.TYPE_MOBILE:
                        iface = "rmnet_data0";
                        break;
                    case ConnectivityManager.TYPE_WIFI:
                        iface = "wlan0";
                        break;
                    default:
                        LogHelper.logWarnInt("Don't know how to get IP for type: ", netTyp, TAG);
                }
                if (null != iface) {
                    try {
                        // Any exception while reading the interface leaves activeAddress null,
                        // which leads to the warning and the address dump below.
                        NetworkInterface wif = NetworkInterface.getByName(iface);
                        if (wif != null) {
                            Enumeration<InetAddress> addresses = wif.getInetAddresses();
                            for (; addresses.hasMoreElements();) {
                                InetAddress address = addresses.nextElement();
                                if (!address.isLoopbackAddress()) {
                                    Debugger.i(TAG, "IP Address[" + iface + "]: " + address.toString());
                                    // Takes the first non-loopback address in the interface's
                                    // enumeration order.
                                    activeAddress = address;
                                    break;
                                }
                            }
                        } 
                    } catch (Exception e) {
                    }
                    
                    if (null == activeAddress) {
                        Debugger.w(TAG, "Could not get IP for type: " + netTyp);
                        // Only logs the local addresses; the result is not used
                        getLocalAddresses();
                    }
                }

                if (changed) {
                    StringBuilder changedBuilder = new StringBuilder("Network changed: type ");
                    changedBuilder.append(lastType).append("->").append(netTyp).append(", subtype ").
                            append(lastSubtype).append("->").append(netSubtyp);
                    Debugger.i(TAG, changedBuilder.toString());
                } else {
                    // With the same type and subtype, a change is still reported if this type's
                    // address differs from the stored one, including when either of them is null.
                    InetAddress useAddress;
                    if (netTyp == ConnectivityManager.TYPE_MOBILE) {
                        useAddress = mobileAddress;
                    } else if (netTyp == ConnectivityManager.TYPE_WIFI) {
                        useAddress = wifiAddress;
                    } else {
                        useAddress = null;
                    }

                    if (null == useAddress || !useAddress.equals(activeAddress)) {
                        changed = true;
                        Debugger.i(TAG, "IP Address Change " + useAddress + "->" + activeAddress);
                    }
                }
                // Updated before the listener calls, so the networkChange that follows networkUp
                // receives the new type and subtype.
                lastType = netTyp;
                lastSubtype = netSubtyp;

                if (netTyp == ConnectivityManager.TYPE_MOBILE) {
                    mobileAddress = activeAddress;
                } else if (netTyp == ConnectivityManager.TYPE_WIFI) {
                    wifiAddress = activeAddress;
                }
                // On the first up after a down, networkUp always fires, and networkChange follows
                // only if something changed. While already up, only networkChange can fire.
                if (!this.connected) {
                    this.connected = true;
                    if (listener != null) {
                        listener.networkUp(netTyp, netSubtyp);
                        if (changed) {
                            listener.networkChange(lastType, lastSubtype);
                        }
                    }
                } else if (changed) {
                    if (listener != null) {
                        listener.networkChange(netTyp, netSubtyp);
                    }
                }
            } else if (this.connected) {
                this.connected = false;
                if (listener != null) {
                    listener.networkDown();
                }
            }
        }
    }
}

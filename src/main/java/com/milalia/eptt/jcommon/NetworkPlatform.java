/*
 * Bridges Android connectivity and telephony state into the core layer: it builds signal-strength
 * reports, refreshes and reports whether the device is connected, resolves host names on a worker
 * thread, formats raw address bytes and reports the current network type. Signal, connectivity and
 * network-type queries all go through radioState, whose NetworkStateManager supplies the context,
 * telephony manager and cached readings, so radioState must be set first. Host resolution needs
 * listener to be set, because results are posted as a DnsResolveTask onto the CoreManager event
 * queue that the listener leads to. The static socketProvider is shared with TcpSender, which
 * opens its sockets through it.
 */
package com.milalia.eptt.jcommon;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.CellInfo;
import android.telephony.CellSignalStrength;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import app.callmanager.CoreListener;
import app.callmanager.CoreManager;
import app.callmanager.DnsResolveTask;
import androidx.core.content.ContextCompat;
import app.keystore.StringUtil;
import app.shape.ContactListFilter;

import com.milalia.eptt.android.service.NetworkStateManager;
import com.milalia.eptt.android.service.WakeLockReleaser;
import com.milalia.eptt.core.common.SignalStrengthReport;
import com.milalia.eptt.core.platform.ByteChunk;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.NetworkTypeNames;
import com.milalia.eptt.core.platform.PlatformMarkerG;
import com.milalia.eptt.core.platform.PlatformMarkerJ;
import com.milalia.eptt.jcommon.socket.SocketProvider;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NetworkPlatform implements NetworkTypeNames {
    /**
     * Written by TcpSender once a socket connects; it stores the address bytes of the connection's
     * remote end here.
     */
    public byte[] localAddress = null;
    public PlatformMarkerG listener = null;
    /**
     * Holds a WakeLockReleaser whose service field leads to the NetworkStateManager;
     * updateConnected casts and uses it without a null check, so it must be set before that call.
     */
    public NetworkServiceHandle radioState = null;

    /**
     * Static, so every instance and TcpSender share one provider for DNS lookups and new TCP
     * sockets.
     */
    public static SocketProvider socketProvider = new ContactListFilter();

    public NetworkPlatform() {
    }

    public final void setListener(CoreListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null when radioState is unset; otherwise picks the first source that applies, in
     * this order: WiFi RSSI for network type 1, a registered CellInfo on API 30+, the
     * CellSignalStrength list on API 29+, then legacy GSM or CDMA readings. dbm stays 0 when no
     * source yields a value, and the timestamp defaults to the current wall-clock time.
     */
    public final SignalStrengthReport getSignalStrength() {
        NetworkServiceHandle handle = this.radioState;
        SignalStrengthReport report = null;
        CellInfo info = null;
        if (handle != null) {
            WakeLockReleaser releaser = (WakeLockReleaser) handle;
            long timestamp = System.currentTimeMillis();
            NetworkStateManager manager = releaser.service;
            int networkType = manager.networkType;
            Context context = manager.appContext;
            int dbm = 0;
            if (networkType == 1) {
                try {
                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
                    if (wifiManager != null) {
                        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                        if (connectionInfo != null) {
                            dbm = connectionInfo.getRssi();
                            Debugger.i("SNM", "signalStrength (WiFi) rssi=" + dbm);
                        }
                    }
                } catch (Exception e) {
                    Debugger.w("SNM", "Exception getting WiFi RSSI: " + e);
                }
            } else {
                int sdk = Build.VERSION.SDK_INT;
                SignalStrength signalStrength;
                if (sdk >= 28) {
                    signalStrength = manager.telephonyManager.getSignalStrength();
                } else {
                    signalStrength = null;
                }
                // Below API 28, or when the live query returns null, the reading cached on the
                // manager is used instead.
                if (signalStrength == null) {
                    signalStrength = manager.signalStrength;
                }
                List<CellInfo> allCellInfo;
                // getAllCellInfo is only called on API 30+ and only when fine location permission
                // is granted (0 is PERMISSION_GRANTED); otherwise only the cached cellInfo can
                // feed the next branch.
                if (sdk >= 30 && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                    allCellInfo = manager.telephonyManager.getAllCellInfo();
                } else {
                    allCellInfo = null;
                }
                // use the first cell we are registered on
                if (allCellInfo != null) {
                    for (CellInfo cellInfo : allCellInfo) {
                        if (cellInfo.isRegistered()) {
                            info = cellInfo;
                            break;
                        }
                    }
                }
                // A live registered cell takes priority over the manager's cached cellInfo, and
                // the cell's own timestamp replaces the default one.
                if (sdk >= 30 && (info != null || manager.cellInfo != null)) {
                    if (info == null) {
                        info = manager.cellInfo;
                    }
                    CellSignalStrength cellSignalStrength = info.getCellSignalStrength();
                    dbm = cellSignalStrength.getDbm();
                    int level = cellSignalStrength.getLevel();
                    Debugger.i("SNM",
                            StringUtil.concatInt(dbm, "signalStrength (cellinfo) dBm=", ", level=")
                                    .append(NetworkStateManager.levelName(level)).toString());
                    timestamp = info.getTimestampMillis();
                } else if (sdk >= 29 && signalStrength != null) {
                    int level = signalStrength.getLevel();
                    if (sdk >= 30 && manager.signalStrength != null) {
                        // signal strength timestamps are relative to boot
                        long bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
                        // Example: currentTimeMillis 1,000,000 and elapsedRealtime 600,000 give
                        // bootTime 400,000, so a sample stamped 590,000 after boot becomes
                        // 990,000. The timestamp comes from the cached manager reading even when
                        // the live one was used for the level.
                        timestamp = manager.signalStrength.getTimestampMillis() + bootTime;
                    }
                    List<CellSignalStrength> cellSignalStrengths = signalStrength.getCellSignalStrengths();
                    Iterator<CellSignalStrength> iterator = cellSignalStrengths.iterator();
                    // Takes the dBm of the first entry whose level equals the overall level; if
                    // the list runs out with no match, dbm is reset to 0.
                    while (true) {
                        if (!iterator.hasNext()) {
                            dbm = 0;
                            break;
                        }
                        CellSignalStrength strength = iterator.next();
                        int strengthLevel = strength.getLevel();
                        dbm = strength.getDbm();
                        if (strengthLevel == level) {
                            Debugger.i("SNM",
                                    StringUtil.concatInt(dbm, "signalStrength (list) dBm=", ", level=")
                                            .append(NetworkStateManager.levelName(level)).toString());
                            break;
                        }
                    }
                    // When nothing matched, or the match reported 0 dBm, the first entry is used.
                    // Example: overall level 3 and entry levels [1, 2] give no match, so the first
                    // entry's dBm is used.
                    if (dbm == 0 && !cellSignalStrengths.isEmpty()) {
                        dbm = cellSignalStrengths.get(0).getDbm();
                        Debugger.i("SNM",
                                StringUtil.concatInt(dbm, "signalStrength (guess) dBm=", ", level=")
                                        .append(NetworkStateManager.levelName(level)).toString());
                    }
                } else if (signalStrength != null) {
                    int level = signalStrength.getLevel();
                    TelephonyManager telephonyManager = manager.telephonyManager;
                    int phoneType;
                    if (telephonyManager != null) {
                        phoneType = telephonyManager.getPhoneType();
                    } else {
                        phoneType = 0;
                    }
                    // Phone type 1 (GSM) converts ASU, 2 (CDMA) reads CDMA dBm, and any other type
                    // leaves dbm at 0. Example: ASU 20 gives 2 * 20 - 113 = -73 dBm.
                    if (phoneType != 1) {
                        if (phoneType == 2) {
                            dbm = signalStrength.getCdmaDbm();
                        }
                    } else {
                        int asu = signalStrength.getGsmSignalStrength();
                        // ASU 0..31 maps to dBm as 2 * ASU - 113; 99 means unknown
                        if (asu != 99) {
                            dbm = 2 * asu - 113;
                        }
                    }
                    Debugger.i("SNM",
                            StringUtil.concatInt(dbm, "signalStrength (old) dBm=", ", level=")
                                    .append(NetworkStateManager.levelName(level)).toString());
                }
            }
            // The report carries the manager's current network type alongside the chosen dBm and
            // timestamp.
            report = new SignalStrengthReport(timestamp, manager.networkType, dbm, null);
        }
        return report;
    }

    public final NetworkServiceHandle getRadioState() {
        return radioState;
    }

    public final void setRadioState(WakeLockReleaser wakeLockReleaser) {
        this.radioState = wakeLockReleaser;
    }

    /**
     * With z true, refreshes releaser.enabled from the active network's connected state before
     * returning it; with z false, the last stored value is returned without querying.
     */
    public final boolean updateConnected(boolean z) {
        WakeLockReleaser releaser = (WakeLockReleaser) radioState;
        if (z) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) releaser.service.appContext.getSystemService("connectivity");
            if (connectivityManager == null) {
                Debugger.e("SNM", "Could not get ConnectivityManager");
                // Without a ConnectivityManager the method reports connected and leaves enabled
                // unchanged.
                return true;
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                Debugger.s("SNM", "active network: " + activeNetworkInfo);
                releaser.enabled = activeNetworkInfo.isConnected();
            } else {
                Debugger.w("SNM", "no active network");
                releaser.enabled = false;
            }
        }
        return releaser.enabled;
    }

    /**
     * Returns false and starts no thread when no listener is set, since the result could not be
     * delivered; otherwise the lookup runs on a new thread and true is returned at once.
     */
    public final boolean resolveHostAsync(final PlatformMarkerJ platformMarker, final String host) {
        if (listener == null) {
            return false;
        }
        (new Thread(() -> resolveHost(host, platformMarker))).start();
        return true;
    }

    // runs on the worker thread started by resolveHostAsync()
    public final void resolveHost(String host, PlatformMarkerJ platformMarkerJ) {
        ByteChunk[] byteChunkArr;

        // Capacity 2 matches the at most one IPv4 and one IPv6 address kept below, added in the
        // order they appear in the lookup result.
        ArrayList arrayList = new ArrayList(2);
        String str;
        try {
            InetAddress[] addresses = socketProvider.getAllByName(host);

            if (addresses != null) {
                // keep at most one IPv4 and one IPv6 address
                boolean haveV4 = false;
                boolean haveV6 = false;
                for (InetAddress inetAddress : addresses) {
                    DebugLog.debug1(8, "RN: IP Address: ", inetAddress.getHostAddress());
                    if (!haveV4 && (inetAddress instanceof Inet4Address)) {
                        arrayList.add(inetAddress);
                        haveV4 = true;
                    }
                    if (!haveV6 && (inetAddress instanceof Inet6Address)) {
                        arrayList.add(inetAddress);
                        haveV6 = true;
                    }
                }
            }
            // "Unknown" is the reason logged when the lookup succeeds but returns null or no
            // IPv4/IPv6 address; an exception replaces it with the exception text.
            str = "Unknown";
        } catch (Exception e) {
            str = e.toString();
        }
        if (arrayList.size() == 0) {
            DebugLog.debug1(2, "RN: Failed to resolve hostname, err=", str);
            // A null array tells the task that resolution failed; the task is still queued so the
            // caller always gets an answer.
            byteChunkArr = null;
        } else {
            ByteChunk[] byteChunkArr2 = new ByteChunk[arrayList.size()];
            for (int i = 0; i < arrayList.size(); i++) {
                InetAddress inetAddress2 = (InetAddress) arrayList.get(i);
                ByteChunk byteChunk = new ByteChunk();
                byteChunkArr2[i] = byteChunk;
                // length is set to 1 for an IPv6 address and 0 for IPv4, and bytes holds the raw
                // 4- or 16-byte address.
                byteChunk.length = inetAddress2 instanceof Inet6Address ? 1 : 0;
                byteChunk.bytes = inetAddress2.getAddress();
            }
            byteChunkArr = byteChunkArr2;
        }
        // Read once into a local so a concurrent change of listener cannot split the null check
        // from the use.
        PlatformMarkerG currentListener = this.listener;
        if (currentListener != null) {
            CoreManager manager = ((CoreListener) currentListener).manager;
            manager.eventQueue.enqueue(new DnsResolveTask(manager, platformMarkerJ, host, byteChunkArr));
        }
    }

    /**
     * Yields "(unknown)" when bytes is null or InetAddress rejects their length, for example 5
     * bytes; 4 or 16 bytes give the dotted or colon text form.
     */
    public final String addressToString(ByteChunk byteChunk) {
        String hostAddress = null;
        InetAddress inetAddress;
        try {
            if (byteChunk.bytes != null) {
                inetAddress = InetAddress.getByAddress(byteChunk.bytes);
            } else {
                inetAddress = null;
            }
        } catch (UnknownHostException e) {
            DebugLog.debug1(1, "RN: Failed to get host address: ", e.toString());
            inetAddress = null;
        }
        if (inetAddress != null) {
            hostAddress = inetAddress.getHostAddress();
        }
        return hostAddress == null ? "(unknown)" : hostAddress;
    }

    /**
     * Returns 0 when radioState is unset, so callers such as TcpSender's timeout choice fall back
     * to their default.
     */
    public final int getNetworkType() {
        NetworkServiceHandle handle = this.radioState;
        if (handle != null) {
            return ((WakeLockReleaser) handle).service.networkType;
        }
        return 0;
    }
}

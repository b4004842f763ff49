/*
 * Receives telephony callbacks and forwards the ones that matter to the holder's delegate
 * NetworkStateManager. Signal strength changes pass through unchanged, and call state codes become
 * onCallIdle, onCallAnswered or onIncomingCall calls. Cell info updates store the first registered
 * cell on the delegate. Data connection, data activity and mobile-data toggles are only logged
 * under the SNM tag. The delegate is read from the holder on every callback, so a replaced
 * delegate takes effect on the next one.
 */
package com.milalia.eptt.android.service;

import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellSignalStrength;
import android.telephony.SignalStrength;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;

import java.util.List;

public final class TelephonyStateListener extends TelephonyCallback implements
        TelephonyCallback.SignalStrengthsListener,
        TelephonyCallback.CallStateListener,
        TelephonyCallback.DataConnectionStateListener,
        TelephonyCallback.DataActivityListener,
        TelephonyCallback.UserMobileDataStateListener,
        TelephonyCallback.CellInfoListener {

    /**
     * Its delegate field is the target of every forwarded callback and is read again on each call.
     */
    public final TelephonyCallbackHolder owner;

    public TelephonyStateListener(TelephonyCallbackHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onUserMobileDataStateChanged(boolean enabled) {
        Debugger.w("SNM", "onUserMobileDataStateChanged" + enabled);
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        owner.delegate.onSignalStrengthsChanged(signalStrength);
    }

    @Override
    public void onDataConnectionStateChanged(int state, int networkType) {
        String mobileStateString;
        switch (state) {
            case TelephonyManager.DATA_DISCONNECTED:
                mobileStateString = "DISCONNECTED";
                break;
            case TelephonyManager.DATA_CONNECTING:
                mobileStateString = "CONNECTING";
                break;
            case TelephonyManager.DATA_CONNECTED:
                mobileStateString = "CONNECTED";
                break;
            case TelephonyManager.DATA_SUSPENDED:
                mobileStateString = "SUSPENDED";
                break;
            default:
                // Unknown state codes log as their decimal number, e.g. a state of 7 logs as
                // state=7.
                mobileStateString = Integer.toString(state);
                break;
        }
        Debugger.w("SNM", "onDataConnectionStateChanged type=" + networkType +
                ", state=" + mobileStateString);
    }

    @Override
    public void onDataActivity(int direction) {
        String s;
        switch (direction) {
            case TelephonyManager.DATA_ACTIVITY_NONE:
                s = "NONE";
                break;
            case TelephonyManager.DATA_ACTIVITY_IN:
                s = "IN";
                break;
            case TelephonyManager.DATA_ACTIVITY_OUT:
                s = "OUT";
                break;
            case TelephonyManager.DATA_ACTIVITY_INOUT:
                s = "INOUT";
                break;
            case TelephonyManager.DATA_ACTIVITY_DORMANT:
                s = "DORMANT";
                break;
            default:
                // Unlisted direction codes log as their decimal number.
                s = Integer.toString(direction);
                break;
        }
        Debugger.v("SNM", "onDataActivity direction=" + s);
    }

    @Override
    public void onCallStateChanged(int state) {
        NetworkStateManager monitor;
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                monitor = owner.delegate;
                monitor.onCallIdle();
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                monitor = owner.delegate;
                monitor.onCallAnswered();
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                monitor = owner.delegate;
                monitor.onIncomingCall();
                break;
            // Any other call state code is ignored and no delegate method runs.
            default:
                break;
        }
    }

    @Override
    public void onCellInfoChanged(List<CellInfo> cellInfo) {
        NetworkStateManager monitor = owner.delegate;
        Debugger.v("SNM", "onCellInfoChanged");
        // Remember the first registered cell, if any
        CellInfo registered = null;
        // A null list leaves registered as null, so the delegate's stored cell is cleared.
        if (cellInfo != null) {
            for (CellInfo info : cellInfo) {
                if (info.isRegistered()) {
                    registered = info;
                    // Stopping at the first match means that, with several registered cells, only
                    // the earliest in list order is kept.
                    break;
                }
            }
        }
        // Assigned before the logging below, so the delegate is updated even when verbose logging
        // is off.
        monitor.cellInfo = registered;
        // Per-cell logging runs only with verbose logging on and API P or later, where
        // getCellConnectionStatus is available.
        if (cellInfo != null && DebugLog.hasVerbose() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            int index = 0;
            for (CellInfo info : cellInfo) {
                CellSignalStrength strength;
                // CellInfo.getCellSignalStrength exists from R. Below that the strength stays
                // null, so the log shows dBm -1 and the label for level 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    strength = info.getCellSignalStrength();
                } else {
                    strength = null;
                }
                int status = info.getCellConnectionStatus();
                String statusString;
                // Connection status 0, 1 and 2 log as None, Primary and Secondary; any other code
                // logs as Unknown.
                switch (status) {
                    case 0:
                        statusString = "None";
                        break;
                    case 1:
                        statusString = "Primary";
                        break;
                    case 2:
                        statusString = "Secondary";
                        break;
                    default:
                        statusString = "Unknown";
                        break;
                }
                Debugger.v("SNM", "CellInfo[" + index + "]: status=" + statusString +
                        ", registered=" + info.isRegistered() +
                        ", dBm=" + (strength != null ? strength.getDbm() : -1) +
                        ", level=" + NetworkStateManager.speedLabel(strength != null ? strength.getLevel() : 0));
                // Counts every entry, registered or not, so the logged index matches the entry's
                // position in the list.
                index++;
            }
        }
    }
}

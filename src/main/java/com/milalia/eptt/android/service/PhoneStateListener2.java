/*
 * Forwards telephony callbacks to a NetworkStateManager. The call-state hooks from
 * ReceiverListener and signal-strength changes go to the owner, while data activity, data
 * connection state and mobile-data toggles are only logged under the SNM tag.
 */
package com.milalia.eptt.android.service;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

import com.milalia.eptt.android.common.ReceiverListener;
import com.milalia.eptt.jcommon.Debugger;

public final class PhoneStateListener2 extends PhoneStateListener implements ReceiverListener {
    public final NetworkStateManager owner;

    public PhoneStateListener2(NetworkStateManager owner) {
        this.owner = owner;
    }

    /**
     * onStart goes to the owner's onIncomingCall, onFinish to onCallIdle and onIdle to
     * onCallAnswered; the owner's methods decide what each one means.
     */
    @Override
    public void onStart() {
        owner.onIncomingCall();
    }

    @Override
    public void onFinish() {
        owner.onCallIdle();
    }

    @Override
    public void onIdle() {
        owner.onCallAnswered();
    }
    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        owner.onSignalStrengthsChanged(signalStrength);
    }

    @Override
    public void onDataActivity(int direction) {
        owner.getClass();
        String str;
        // Codes 0 to 4 are logged by name, and any other value is logged as its number; for
        // example, 7 logs "direction=7".
        switch (direction) {
            case 0:
                str = "NONE";
                break;
            case 1:
                str = "IN";
                break;
            case 2:
                str = "OUT";
                break;
            case 3:
                str = "INOUT";
                break;
            case 4:
                str = "DORMANT";
                break;
            default:
                str = Integer.toString(direction);
                break;
        }
        Debugger.v("SNM", "onDataActivity direction=" + str);
    }

    @Override
    public void onDataConnectionStateChanged(int state, int networkType) {
        owner.getClass();
        String str;
        // States 0 to 3 get names, and the network type is logged as the raw integer.
        switch (state) {
            case 0:
                str = "DISCONNECTED";
                break;
            case 1:
                str = "CONNECTING";
                break;
            case 2:
                str = "CONNECTED";
                break;
            case 3:
                str = "SUSPENDED";
                break;
            default:
                str = Integer.toString(state);
                break;
        }
        Debugger.w("SNM", "onDataConnectionStateChanged type="+ networkType + ", state=" + str);
    }

    @Override
    public void onUserMobileDataStateChanged(boolean enabled) {
        owner.getClass();
        // The flag is appended with no separator, for example "onUserMobileDataStateChangedtrue".
        Debugger.w("SNM", "onUserMobileDataStateChanged" + enabled);
    }
}

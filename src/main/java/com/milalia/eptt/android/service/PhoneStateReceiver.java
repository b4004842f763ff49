/*
 * Tracks the phone call state from phone-state broadcasts and tells the listener when it changes:
 * off-hook calls onIdle, ringing calls onStart and idle calls onFinish. The state is read from
 * TelephonyManager when READ_PHONE_STATE is granted. Repeated broadcasts with an unchanged state
 * are ignored by comparing with lastCallState.
 */
package com.milalia.eptt.android.service;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import com.milalia.eptt.android.common.ListenerReceiver;
import com.milalia.eptt.jcommon.Debugger;

import permissions.PermissionUtils;

/**
 * Broadcast receiver for phone state change events.
 */
public final class PhoneStateReceiver extends ListenerReceiver {
    /**
     * Last state acted on; it starts at 0, which equals CALL_STATE_IDLE, so a first idle broadcast
     * triggers no callback.
     */
    public int lastCallState;

	@Override public IntentFilter getIntentFilter() {
	    return new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
    }

    @Override public void onReceive(Context context, Intent intent) {
        String action;
        int callState = -1;
        String phoneNumber;

        action = (intent != null ? intent.getAction() : null);

        if (action != null &&
        		action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
        	TelephonyManager tm = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);

        	if (tm != null &&
        			PermissionUtils.
                            isPermissionGranted(context,
                                    Manifest.permission.READ_PHONE_STATE)) {
        		callState = tm.getCallState();
        	}
        	// Without the permission or a TelephonyManager, the state comes from the intent extra
        	// with lastCallState as the default, so a missing extra counts as no change.
        	if (callState < 0) {
        		callState = intent.getIntExtra(TelephonyManager.EXTRA_STATE, lastCallState);
        	}

        	phoneNumber = intent.getStringExtra(
        			TelephonyManager.EXTRA_INCOMING_NUMBER);
        	if (phoneNumber != null) {
        		Debugger.s("PSR", "incomingNumber : " + phoneNumber);
        	}

        	if (callState != lastCallState) {
        	    Debugger.i("PSR", "CallStateChange: " + callState);
        		if (callState == TelephonyManager.CALL_STATE_OFFHOOK) {
        			listener.onIdle();
        		} else if (callState == TelephonyManager.CALL_STATE_RINGING) {
        			listener.onStart();
        		} else if (callState == TelephonyManager.CALL_STATE_IDLE) {
        			listener.onFinish();
        		}
                // Stored on every change, including a state that none of the three branches
                // handles.
                lastCallState = callState;
    		}
        }
    }
}

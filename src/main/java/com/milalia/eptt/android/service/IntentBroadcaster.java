/*
 * Broadcasts an Intent with the given action and optional extras through the stored Context,
 * logging it first.
 */
package com.milalia.eptt.android.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.milalia.eptt.android.common.HardwareButtonReceiver;
import com.milalia.eptt.jcommon.Debugger;

public final class IntentBroadcaster {
    public final Context context;
    public final CoreServiceManager service;
    
    public IntentBroadcaster(final Context context, final CoreServiceManager service) {
        this.context = context;
        this.service = service;
    }
    
    public final void send(final Bundle bundle, final String intentName) {
    	final Intent intent = new Intent();
    	intent.setAction(intentName);
    	// A null bundle gives an intent with no extras.
    	if (bundle != null) {
    		intent.putExtras(bundle);
    	}
    	Debugger.v("SIH", "Sending intent: " + HardwareButtonReceiver.intentToString(intent));
    	// Sent with no receiver permission, so every receiver registered for this action gets it.
    	this.context.sendBroadcast(intent);
    }
}

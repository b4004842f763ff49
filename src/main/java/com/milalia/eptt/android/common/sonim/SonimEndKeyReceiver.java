/*
 * Forwards an end-key intent broadcast to one EndKeyListener on Sonim XP3 and XP5S devices.
 * Callers check the static isManufacturerMatch and register the receiver with the filter from
 * getIntentFilter. They set the listener through registerListener, and onReceive then calls
 * sonimEndKeyPress for each matching broadcast.
 */
package com.milalia.eptt.android.common.sonim;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.SonimXP3;
import com.milalia.eptt.android.common.tunable.platforms.SonimXP5S;
import com.milalia.eptt.jcommon.Debugger;

public class SonimEndKeyReceiver extends BroadcastReceiver {       
	
	private static final String TAG = "SER";
	private static final String INTENT_ACTION_END_KEY = "com.kodiak.intent.action.END_KEY";

	private final IntentFilter intentFilter = new IntentFilter();
	/**
	 * Replaced, not added to, by registerListener; while null, end-key presses are dropped.
	 */
	private EndKeyListener listener;
		
	public SonimEndKeyReceiver() {
		super();
		listener = null;
		intentFilter.addAction(INTENT_ACTION_END_KEY);
	}
	
	public static boolean isManufacturerMatch() {
		final PlatformTunables tunables = PlatformTunablesHelper.tunables();
		
		boolean result = tunables instanceof SonimXP3;
		result = result || tunables instanceof SonimXP5S;
		
		return result;
	}
	
	public IntentFilter getIntentFilter() {
		return intentFilter;
	}
	
	@Override
	public void onReceive(final Context context, final Intent intent) {
		
        Debugger.i(TAG, "Broadcast received: " + intent.getAction());
        
        final String action = intent.getAction();
	            
        if (action != null) {
        	// The action is matched case-insensitively; any other action, or a null one, is only
        	// logged.
        	if (action.equalsIgnoreCase(INTENT_ACTION_END_KEY)) {

	            if (listener != null) {
	            	listener.sonimEndKeyPress();
	            }
        	}
        }
	}
	
	public interface EndKeyListener {
		void sonimEndKeyPress();
	}
	
	public void registerListener(final EndKeyListener l) {
		this.listener = l;
	}
}

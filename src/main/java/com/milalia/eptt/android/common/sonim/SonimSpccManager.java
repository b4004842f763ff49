/*
 * Connects to the SPCC service through a single SpccClient shared across the process and hands out
 * its service objects. The constructor creates or reuses SpccClient.instance, makes itself the
 * client's listener and starts a ServiceConnectionTask on a new thread. Connection results come
 * back through onServiceConnectionResult, which passes them to every registered
 * ConnectionListener. The getters fetch services by numeric id and return null once close has
 * released the client.
 */
package com.milalia.eptt.android.common.sonim;

import app.spcc.SpccConnectionListener;
import app.spcc.SpccClient;
import app.spcc.ServiceConnectionTask;

import app.imei.ImeiFetcher;
import com.milalia.eptt.android.service.LogUtil;
import app.ptt.PttUtilService;
import app.spccutil.UtilService;
import app.telephony.TelephonyService;

import android.content.Context;
import android.util.Log;

import java.util.Vector;

public class SonimSpccManager implements SpccConnectionListener {
	private static final String TAG = "SSM";
	
	private SpccClient provider;
    /**
     * Each Vector call is synchronized; registerListener keeps entries unique by equals.
     */
    private final Vector<ConnectionListener> sonimSPCCListeners = new Vector<ConnectionListener>(1);
    
    public interface ConnectionListener {
    	public void onServiceConnectionResult(boolean connected);
    }
    
	/**
	 * Reuses the process-wide SpccClient, creating it on first use or re-initialising
	 * its interface when that is null. Either way this manager becomes its listener, and a
	 * background connection task starts from the current connected flag.
	 */
	public SonimSpccManager(final Context context) {
    	SpccClient inst = SpccClient.instance;
    	if (inst == null) {
    		//first time; create
    		SpccClient.instance = new SpccClient(context, this);
    	} else {
    		if(inst.serviceInterface == null) {
    			Log.v("SPCC_LIB", "Const2. SPCCServProvider not null re-init interface obj");
    			SpccClient.instance.initInterface();
    		}
    	}
    	
    	SpccClient current = SpccClient.instance;
    	// The listener is set before the task starts, so that task's result reaches this manager.
    	// Being one field on the shared client, it means only the most recently constructed
    	// manager receives callbacks.
    	current.listener = this;
    	boolean connected = SpccClient.isSvrConnected;
    	new Thread(new ServiceConnectionTask(0, current, connected)).start();
    	provider = SpccClient.instance;
	}
    
	public void close() {
		if (provider != null) {
			// Clearing the static instance makes the next construction build a new SpccClient
			// instead of reusing this one.
			provider.context.unregisterReceiver(provider.receiver);
			SpccClient.instance = null;
			provider.serviceInterface = null;
			Log.v("SPCC_LIB", "In Close() unregistered BroadcastReceiver me = " + SpccClient.instance
					+ " mServiceInterface = " + provider.serviceInterface);
		
			provider = null;
		} 
	}

	public UtilService getUtil() {
		UtilService util = null;
		if (provider != null) {
			// The returned object is cast to the expected type, and a different type throws
			// ClassCastException.
			util = (UtilService)provider.getService(3);
		}
		return util;
	}
	
	public TelephonyService getTelephony() {
		TelephonyService service = null;
		if (provider != null) {
			service = (TelephonyService)provider.getService(5);
		}
		return service;
	}
	
	public ImeiFetcher getScoutNetworkManager() {
		ImeiFetcher service = null;
		if (provider != null) {
			service = (ImeiFetcher)provider.getService(14);
		}
		return service;
	}
	
	public PttUtilService getPttUtil() {
		PttUtilService service = null;
		if (provider != null) {
			service = (PttUtilService)provider.getService(9);
		}
		return service;
	}

	public void registerListener(final ConnectionListener listener) {
		if (!sonimSPCCListeners.contains(listener)) {
			sonimSPCCListeners.add(listener);	
		}
	}
	
	public void deregisterListener(final ConnectionListener listener) {
		if (sonimSPCCListeners.contains(listener)) {
			sonimSPCCListeners.remove(listener);	
		}
  	}
	
	@Override
	public void onServiceConnectionResult(final boolean connected) {
		LogUtil.logFlag("onServiceConnectionResult: ", TAG, connected);
	
    	// Listeners are called in registration order on the thread that delivered the result.
    	for (final ConnectionListener listener : sonimSPCCListeners) {
    		listener.onServiceConnectionResult(connected);
    	}
	}
}

package com.milalia.eptt.android.service;

import android.os.Handler;

import app.events.LocationManagerErrorEvent;
import app.registry.ListenerCollection;
import app.support.TaskRunnable;
import com.milalia.eptt.android.sdklisteners.LocationManagerEventListener;
import com.milalia.eptt.core.common.NamedLocationInfo;
import com.milalia.eptt.jcommon.Debugger;
import location.LocationManager2;

import java.util.HashMap;

/**
 * The listener MediaSessionSetup installs on the core's location manager: it hands the manager's
 * results and errors to the app's location event listeners (the ones EventHandler adds when the
 * location manager becomes available), on the service's event thread.
 */
public final class LocationSessionCallback implements LocationManager2.Listener {
    public final CoreServiceManager service;
    public final ListenerCollection<LocationManagerEventListener> listeners = new ListenerCollection<>();
    public final Handler handler;

    public LocationSessionCallback(CoreServiceManager service) {
        this.service = service;
        this.handler = new Handler(service.eventLooper);
    }

    /** Each listener gets a LocationManagerErrorEvent with the code and detail. */
    @Override
    public void onError(int code, String detail) {
        Debugger.i("LMO", "error: " + code + ", details: " + detail);
        for (LocationManagerEventListener listener : listeners.listeners) {
            listener.dispatchEvent(new LocationManagerErrorEvent(code, detail));
        }
    }

    /** The results, keyed by user id, go to each listener as a LocationResultsEvent (TaskRunnable kind 28). */
    @Override
    public void onResults(NamedLocationInfo[] results) {
        HashMap<Integer, NamedLocationInfo> locations = new HashMap<>();
        if (results != null) {
            for (NamedLocationInfo info : results) {
                if (info != null) {
                    locations.put(info.userId, info);
                }
            }
        }
        Debugger.i("LMO", "results: " + locations.size());
        for (LocationManagerEventListener listener : listeners.listeners) {
            handler.post(new TaskRunnable(listener, 28, locations));
        }
    }
}

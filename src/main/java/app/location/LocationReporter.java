package app.location;

import app.callmanager.CallEventHandler;
import app.messagedb.TimerScheduler;
import app.signaling.LocationConfig;
import app.wrapper.ConnectionWrapper;

import com.milalia.eptt.android.common.LocationTracker;
import com.milalia.eptt.core.common.LocationInfo;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.LocationListener;
import com.milalia.eptt.core.platform.NamedTimer;

import java.util.Vector;

import location.LocationManager2;
import locationrequest.LocationUploadRequest;

/**
 * Reports the device location periodically while the server's location config is enabled: the
 * provider tracks location, and each report period the listener is asked for a fresh update. While
 * tracking, the provider's fixes reach the core's tracker ({@link #samples}), which hands them
 * here; each report uploads those taken since the last one to the location manager (BULK_UPLOAD).
 * When the OS drives the updates, each fix is uploaded as it comes.
 */
public final class LocationReporter implements LocationListener {
    public final TimerScheduler scheduler;
    public CallEventHandler listener;
    public LocationConfig config;
    public LocationManager2 manager;
    public LocationTracker provider;
    /** The OS delivers location updates itself; no periodic update task runs. */
    public boolean osDriven;
    public boolean tracking;
    /** The core's tracker: the provider's fixes reach it, and while tracking it hands them here. */
    public final location.LocationTracker samples = new location.LocationTracker();
    /** Fixes taken since the last report, oldest first. */
    public final Vector<LocationInfo> pending = new Vector<>();
    public final NamedTimer updateTask = new NamedTimer() {
        @Override
        public void expired() {
            requestUpdate();
        }
    };

    public LocationReporter(TimerScheduler scheduler) {
        this.scheduler = scheduler;
    }

    public final void setConfig(LocationConfig config) {
        this.config = config;
        this.scheduler.cancel(this.updateTask);
        if (config != null && config.enabled) {
            startTracking();
            scheduleUpdate();
        } else if (this.tracking) {
            stopTracking();
        }
    }

    public final void startTracking() {
        if (this.provider != null && !this.tracking) {
            DebugLog.debug0(8, "LR: start tracking");
            this.tracking = true;
            this.samples.callback = this;
            this.provider.locationListener = new ConnectionWrapper(3, this.samples);
            this.provider.activateLocationUpdating();
        }
    }

    public final void stopTracking() {
        DebugLog.debug0(8, "LR: stop tracking");
        this.tracking = false;
        this.samples.callback = null;
        if (this.provider != null) {
            this.provider.deactivateLocationUpdating();
        }
    }

    /** Asks for a location update now and arms the next periodic one. */
    public final void requestUpdate() {
        if (this.listener != null) {
            this.listener.updateLocation(true);
        }
        report();
        this.scheduler.cancel(this.updateTask);
        scheduleUpdate();
    }

    @Override
    public final void onLocation(LocationInfo location) {
        this.pending.add(location);
        if (this.osDriven) {
            report();
        }
    }

    /** Uploads the fixes taken since the last report, if any, while a location manager is set. */
    public final void report() {
        if (this.manager != null && !this.pending.isEmpty()) {
            LocationInfo[] locations;
            synchronized (this.pending) {
                locations = this.pending.toArray(new LocationInfo[0]);
                this.pending.clear();
            }
            DebugLog.debug1(8, "LR: report locations=", locations.length);
            this.manager.requestQueue.enqueue(new LocationUploadRequest(this.manager, locations));
        }
    }

    private void scheduleUpdate() {
        LocationConfig config = this.config;
        if (!this.osDriven && config != null && config.enabled && config.reportPeriod > 0) {
            this.scheduler.schedule(this.updateTask, config.reportPeriod * 1000L);
        }
    }
}

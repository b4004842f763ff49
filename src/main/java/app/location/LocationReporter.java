package app.location;

import app.callmanager.CallEventHandler;
import app.messagedb.TimerScheduler;
import app.signaling.LocationConfig;

import com.milalia.eptt.android.common.LocationTracker;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.core.platform.NamedTimer;

import location.LocationManager2;

/**
 * Reports the device location periodically while the server's location config is enabled: the
 * provider tracks location, and each report period the listener is asked for a fresh update.
 */
public final class LocationReporter {
    public final TimerScheduler scheduler;
    public CallEventHandler listener;
    public LocationConfig config;
    public LocationManager2 manager;
    public LocationTracker provider;
    /** The OS delivers location updates itself; no periodic update task runs. */
    public boolean osDriven;
    public boolean tracking;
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
            this.provider.activateLocationUpdating();
        }
    }

    public final void stopTracking() {
        DebugLog.debug0(8, "LR: stop tracking");
        this.tracking = false;
        if (this.provider != null) {
            this.provider.deactivateLocationUpdating();
        }
    }

    /** Asks for a location update now and arms the next periodic one. */
    public final void requestUpdate() {
        if (this.listener != null) {
            this.listener.updateLocation(true);
        }
        this.scheduler.cancel(this.updateTask);
        scheduleUpdate();
    }

    private void scheduleUpdate() {
        LocationConfig config = this.config;
        if (!this.osDriven && config != null && config.enabled && config.reportPeriod > 0) {
            this.scheduler.schedule(this.updateTask, config.reportPeriod * 1000L);
        }
    }
}

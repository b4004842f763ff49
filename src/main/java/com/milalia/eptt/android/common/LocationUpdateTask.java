/*
 * Runnable posted by LocationTracker that changes the core's request flags on the handler's
 * thread, then activates, restarts or rechecks location updates as taskType selects.
 */
package com.milalia.eptt.android.common;

import com.milalia.eptt.android.service.LogUtil;

/*
 * Task type 0 starts location tracking for the core, any other type stops it.
 */
public final class LocationUpdateTask implements Runnable {
    public final int taskType;
    public final LocationTracker tracker;

    public LocationUpdateTask(LocationTracker tracker, int taskType) {
        this.taskType = taskType;
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        LocationTracker tracker = this.tracker;
        switch (taskType) {
            case 0:
                LogUtil.logFlag(new StringBuilder("updateCurrentLocation: core=").append(tracker.coreRequest)
                        .append(", coreActive=").append(tracker.coreActive).append(", ui="), tracker.uiRequest, "RL");
                boolean unchanged;
                // A repeated start while coreRequest is already set does nothing. If neither the
                // UI nor an active core session is running updates, a full activation follows.
                // Otherwise updates restart only when the period changed, for example
                // lastSampleTime 5000 against activeSampleTime 2000.
                if (!tracker.coreRequest) {
                    if (tracker.lastSampleTime == LocationTracker.activeSampleTime) {
                        unchanged = true;
                    } else {
                        unchanged = false;
                    }
                    // This is set before activating, so later stop checks compare against the
                    // active period.
                    tracker.lastSampleTime = LocationTracker.activeSampleTime;
                    tracker.coreRequest = true;
                    if (!tracker.uiRequest && !tracker.coreActive) {
                        tracker.activateLocationUpdating();
                    } else if (!unchanged) {
                        tracker.restartLocationUpdates();
                    }
                }
                return;
            // Stopping clears coreRequest and coreActive; deactivateLocationUpdating still keeps updates
            // while any request remains.
            default:
                tracker.coreRequest = false;
                tracker.coreActive = false;
                tracker.deactivateLocationUpdating();
                return;
        }
    }
}

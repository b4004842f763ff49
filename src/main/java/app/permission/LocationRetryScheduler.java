package app.permission;

import app.network.DelayedActionTask;

/**
 * The permission hub's location retry: the GPS state receiver reschedules its task once the OS
 * location is back on, and the task starts the map's real-time tracking while the map is shown
 * (DelayedActionTask's default kind, which reads the hub through {@link #owner}).
 */
public final class LocationRetryScheduler {
    public final PermissionHub owner;
    public final DelayedActionTask task;

    public LocationRetryScheduler(PermissionHub owner) {
        this.owner = owner;
        this.task = new DelayedActionTask(this, 5, owner);
    }
}

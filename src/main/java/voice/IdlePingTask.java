package voice;

import app.callmanager.CoreManager;
import app.queue.Task;

import com.milalia.eptt.android.service.NetworkStateManager;
import com.milalia.eptt.core.platform.NamedTimer;

/**
 * The satellite idle ping: until the monitor's idle-ping deadline passes, each expiry sends the
 * server an idle update (the keep-alive the registration sends) on the core's queue, which keeps the
 * satellite link awake, and comes back after PING_INTERVAL_MS.
 */
public final class IdlePingTask extends NamedTimer {
    public static final long PING_INTERVAL_MS = 20000L;
    public final NetworkStateManager monitor;

    public IdlePingTask(NetworkStateManager monitor) {
        this.monitor = monitor;
        this.name = "IdlePingTimer";
    }

    @Override
    public void expired() {
        final CoreManager core = monitor.serviceHost.coreClient;
        if (core == null || System.currentTimeMillis() >= monitor.idlePingDeadline) {
            return;
        }
        core.eventQueue.enqueue(new Task() {
            @Override
            public void process() {
                core.idleLocationModule.checkLocation();
            }
        });
        monitor.preferences.schedule(this, PING_INTERVAL_MS);
    }
}

/*
 * Queued task that marks the core as stopping and then resets it, unless the current registration
 * state accepts a deregistration first.
 */
package app.callmanager;

import app.queue.Task;

/**
 * Task that happens when the device is stopped
 */
public final class DeviceStopTask extends Task {
    public final CoreManager callManager;
    public final boolean skipWhenActive;

    public DeviceStopTask(CoreManager callManager, boolean skipWhenActive) {
        this.callManager = callManager;
        this.skipWhenActive = skipWhenActive;
    }

    @Override
    public final void process() {
        CoreManager callManager = this.callManager;
        // Set first, so queued CallManagerTask actions 0 to 2 refuse to run from now on, even when
        // the reset is skipped.
        callManager.deviceStopping = true;
        if (skipWhenActive && callManager.idleProcessor.currentState.deregister()) return;
        callManager.reset();
    }
}

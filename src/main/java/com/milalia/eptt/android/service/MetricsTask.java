package com.milalia.eptt.android.service;

import com.milalia.eptt.jcommon.Debugger;

/**
 * Carries a measured time to the service's event thread: kind 0 is the time in milliseconds from
 * the last update to the ping that PacketHandler.reportElapsedTime answers; it is logged there.
 */
public final class MetricsTask implements Runnable {
    public final int kind;
    public final long elapsed;
    public final ServiceEventHandler owner;

    public MetricsTask(int kind, long elapsed, ServiceEventHandler owner) {
        this.kind = kind;
        this.elapsed = elapsed;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.released) {
            return;
        }
        Debugger.i("MO", "elapsed " + kind + ": " + elapsed + " ms");
    }
}

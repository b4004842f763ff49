/*
 * Runs one deferred network-timing action against a ServiceEventHandler target, choosing the
 * action by code and reading value as a measured round-trip time.
 */
package com.milalia.eptt.android.service;


import com.milalia.eptt.jcommon.Debugger;

public final class ActionRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final long value;

    public ActionRunnable(int action, long value, Object target) {
        super();
        this.action = action;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        int action = this.action;
        long value = this.value;
        Object target = this.target;
        // Code 0 reschedules the network manager's event handler 5000 ms ahead. Code 1 fetches
        // system info only when the manager is active and value exceeds 300, so 450 triggers it
        // and 300 does not. Other codes do nothing, and target must be a ServiceEventHandler or
        // the cast throws.
        switch (action) {
            case 0:
                NetworkStateManager sm = ((ServiceEventHandler) target).service.telephonyHelper;
                Debugger.i("SNM", "pingAck rtt=" + value);
                sm.preferences.schedule(sm.eventHandler, 5000L);
                break;
            case 1:
                NetworkStateManager networkState = ((ServiceEventHandler) target).service.telephonyHelper;
                Debugger.i("SNM", "tcpSocketRtt: " + value);
                if (networkState.active && value > 300) {
                    networkState.fetchSystemAbout();
                }
                break;
        }
    }
}

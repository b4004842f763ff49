/*
 * Runnable that the state manager posts to its handler; it refreshes the core service's states and
 * then pushes them to the core. Both switch branches do the same work, so every type value gives
 * the same result.
 */
package com.milalia.eptt.android.service;

public final class ServiceRefreshTask implements Runnable {

    public final int type;
    public final ServiceStateManager manager;

    public ServiceRefreshTask(ServiceStateManager manager, int type) {
        this.type = type;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                CoreServiceManager service = manager.service;
                service.refreshServiceStates();
                service.updateCoreServiceStates();
                break;
            }
            default: {
                CoreServiceManager service = manager.service;
                service.refreshServiceStates();
                service.updateCoreServiceStates();
                break;
            }
        }
    }

}

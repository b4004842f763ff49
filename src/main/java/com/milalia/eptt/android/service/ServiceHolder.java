/*
 * Holds one final reference to a ServiceStateManager, set at construction.
 */
package com.milalia.eptt.android.service;

public final class ServiceHolder {
    public final ServiceStateManager target;

    public ServiceHolder(ServiceStateManager coreServiceManager) {
        this.target = coreServiceManager;
    }
}

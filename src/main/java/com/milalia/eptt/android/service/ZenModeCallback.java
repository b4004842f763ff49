/*
 * Listener holding the state manager for the zen mode receiver.
 */
package com.milalia.eptt.android.service;

public final class ZenModeCallback {
    public final ServiceStateManager manager;
    public ZenModeCallback(ServiceStateManager manager) {
        this.manager = manager;
    }
}

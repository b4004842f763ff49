package com.milalia.eptt.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * The service's rocker-switch side: on a device with a side rocker switch
 * (PlatformTunables.hasRockerSwitch) a device receiver reports the switch, and the service
 * unregisters that receiver from context when it is destroyed. No device receiver is built, so
 * receiver stays null and nothing is registered.
 */
public final class RockerSwitchManager {
    public final Context context;
    public BroadcastReceiver receiver;

    public RockerSwitchManager(CoreServiceManager service) {
        this.context = service.context;
    }
}

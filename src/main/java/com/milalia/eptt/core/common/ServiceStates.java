/*
 * Mutable per-service state holder whose fields start at Protocol's OFF values, except dutyMode,
 * which starts ON.
 */
package com.milalia.eptt.core.common;

/**
 * Holder for service states.
 */
public final class ServiceStates {
    public int dnd = Protocol.DND_SERVICE_STATE_OFF;
    @Deprecated(since = "3.0")
    public int silent = Protocol.SILENT_SERVICE_STATE_OFF;
    public int location = Protocol.LOCATION_SERVICE_STATE_OFF;
    public int dutyMode = Protocol.DUTY_MODE_SERVICE_STATE_ON;

    public ServiceStates() {
    }
}

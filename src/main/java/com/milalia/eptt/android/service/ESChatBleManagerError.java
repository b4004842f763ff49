/*
 * Carries one BLE failure to error listeners: the throwable, the stage of BLE work that failed
 * and, optionally, the device involved. The fields are public and mutable. The type-only
 * constructor leaves throwable and device null, as the bonding timeout uses it.
 */
package com.milalia.eptt.android.service;

import com.polidea.rxandroidble2.RxBleDevice;

public class ESChatBleManagerError {

    public Throwable throwable;
    public Type type;
    public RxBleDevice device;

    @Override
    public String toString() {
        return "ESChatBleManagerError{" +
                "throwable=" + throwable +
                ", type=" + type +
                ", device=" + device +
                '}';
    }

    public enum Type {BleClientState, Scan, Connect, ConnectionState, Disconnect, EventNotifications, Bonding}
    
    public ESChatBleManagerError(Throwable throwable, Type type) {
        this.throwable = throwable;
        this.type = type;
    }

    public ESChatBleManagerError(Type type) {
        this.type = type;
    }

    /**
     * Sets throwable and type through the two-argument constructor, then adds the device that was
     * in use when the error occurred.
     */
    public ESChatBleManagerError(Throwable throwable, Type type, RxBleDevice device) {
        this(throwable, type);
        this.device = device;
    }
}

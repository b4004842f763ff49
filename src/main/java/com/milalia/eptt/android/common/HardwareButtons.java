package com.milalia.eptt.android.common;

/**
 * The HardwareButtons interface is implemented by any Broadcast Receiver
 * derivative that wants to define HardwareButton listening.
 */
public interface HardwareButtons
{
    boolean hasPttButton();

    boolean hasEmergencyButton();

    boolean hasEmergencyAction();

    boolean hasOtherEvents();

    /**
     * True if the implementation wants repeated button events filtered out.
     */
    boolean debounceEvents();

    /**
     * Each register call replaces the previous listener of that kind in the shown implementations.
     */
    void registerPttListener(PttListener listener);

    void registerEmergencyActionListener(EmergencyActionListener listener);

    void registerEmergencyListener(EmergencyListener listener);

    void registerOtherEventListener(OtherEventListener listener);

}

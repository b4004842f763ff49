package com.milalia.eptt.android.common;

/**
 * The OtherEventListener interface is used for hardware events other than PTT
 * or Emergency.
 */
public interface OtherEventListener {
    void onOtherEventFired(int otherEventFired);

}

package com.milalia.eptt.android.service;

import com.milalia.eptt.core.platform.NamedTimer;

/**
 * The emergency manager's timers: the emergency button's hold time, and (kind 0) the limit on an
 * emergency voice recording.
 */
public final class EmergencyTimeout extends NamedTimer {
    public final EmergencyCallManager owner;
    public final int kind;

    /** The emergency button's hold timer: when it expires the emergency action fires. */
    public EmergencyTimeout(final EmergencyCallManager owner) {
        this(owner, -1);
    }

    public EmergencyTimeout(final EmergencyCallManager owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
        this.name = kind == 0 ? "EmergencyRecordTimeout" : "EmergencyHoldTimeout";
    }

    @Override
    public void expired() {
        if (kind == 0) {
            owner.cancelAmrEmergencyCall(owner.emergencyCall, false);
        } else {
            owner.onEmergencyActionFired();
        }
    }
}

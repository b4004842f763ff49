/*
 * Timer that, when it expires, makes its EmergencyVoiceSender send the next burst of queued voice
 * blobs.
 */
package com.milalia.eptt.jcommon;

import com.milalia.eptt.core.platform.NamedTimer;

public final class BurstTimerTask extends NamedTimer {
    public final EmergencyVoiceSender owner;

    public BurstTimerTask(EmergencyVoiceSender owner) {
        this.owner = owner;
    }

    @Override
    public final void expired() {
        this.owner.sendNextBurst();
    }
}

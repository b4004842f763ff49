package com.milalia.eptt.android.common;

/**
 * The emergency role of a call: none, the user started it, it was received, or an AMR voice
 * burst that is recorded and then delivered.
 */
public enum EmergencyMode {
    NONE,
    INITIATOR,
    RECEIVER,
    AMR,
    AMR_DELIVERED
}

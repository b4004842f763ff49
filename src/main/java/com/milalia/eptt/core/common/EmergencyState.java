package com.milalia.eptt.core.common;

/**
 * Emergency state of a call; the ordinal is the value carried on the wire.
 */
public enum EmergencyState {
    NO_EMERGENCY,
    EMERGENCY
}

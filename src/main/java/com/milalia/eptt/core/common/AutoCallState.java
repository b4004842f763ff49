package com.milalia.eptt.core.common;

/**
 * State of the automated call tester: off, waiting between its test calls, holding the floor for a
 * voice burst, or between two bursts of a call.
 */
public enum AutoCallState {
    DISABLED,
    INTER_CALL,
    TALK_BURST,
    INTER_BURST
}

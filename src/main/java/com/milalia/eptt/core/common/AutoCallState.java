package com.milalia.eptt.core.common;

/**
 * State of the automated call tester: off, or waiting between its test calls.
 */
public enum AutoCallState {
    DISABLED,
    INTER_CALL
}

package com.milalia.eptt.android.service;

/**
 * The BLE button manager's scan state, as its listeners hear it.
 */
public enum ScanState {
    Initializing,
    Idle,
    Scan
}

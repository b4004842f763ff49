package com.milalia.eptt.android.service;

/**
 * A telephony operation the network state manager holds while it runs; while it is in progress a
 * PTT button release does not bring the UI to the front.
 */
public final class PendingOperation {
    public boolean inProgress;
}

package com.milalia.eptt.android.service;

/**
 * Base type for receivers of service state changes and PTT presses.
 */
abstract public class PttListener {

    abstract public void onStateChanged();

    /**
     * true to say we handled it
     */
    abstract public boolean handlePttPress(boolean alreadyRequestedSpeak);

    /** Told when the do-not-disturb state changed; does nothing unless a listener overrides it. */
    public void onDNDStateChanged() {
    }
}

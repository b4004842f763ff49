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
}

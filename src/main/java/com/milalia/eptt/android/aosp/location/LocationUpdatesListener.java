package com.milalia.eptt.android.aosp.location;

/**
 * Listener for receiving location updates.
 */
public interface LocationUpdatesListener {
}

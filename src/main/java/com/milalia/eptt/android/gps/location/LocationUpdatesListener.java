package com.milalia.eptt.android.gps.location;

/** Marks the receiver of updates delivered through {@link LocationUpdatesBroadcastReceiver}. */
public interface LocationUpdatesListener
{
}

package com.milalia.eptt.android.common;

/**
 * Marker interface.
 */
public interface EventListenerTag {
}

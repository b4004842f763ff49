package com.milalia.eptt.android.service;

public abstract class MessageListener {
    /**
     * p0 is an event value passed in by the caller.
     */
    public abstract void onEvent(final long p0);
}

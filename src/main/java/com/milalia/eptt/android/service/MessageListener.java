package com.milalia.eptt.android.service;

public abstract class MessageListener {
    /**
     * contextId is the id of the message context whose receivers' details were filled in.
     */
    public abstract void onEvent(final long contextId);
}

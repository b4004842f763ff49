package com.milalia.eptt.android.service;

/**
 * What the service notification shows: the service status and the kind of the current call.
 */
public final class ESChatServiceNotification {
    private ESChatServiceNotification() {
    }

    public enum Status { NORMAL, DND, ERROR }

    public enum CallType { GROUP, PRIVATE, ADHOC }
}

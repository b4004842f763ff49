package com.milalia.eptt.android.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The status text and color ESChatChannel shows for a call state other than idle (0) and
 * receiving (3), keyed by the call's state. No state has an entry of its own, so
 * such a channel shows its group's text and color (blocked, listen-only or standby).
 */
public final class CallStateResources {
    /** String resource per call state. */
    public static final Map<Integer, Integer> descriptions = new HashMap<>();
    /** Color resource per call state. */
    public static final Map<Integer, Integer> colors = new HashMap<>();

    private CallStateResources() {
    }
}

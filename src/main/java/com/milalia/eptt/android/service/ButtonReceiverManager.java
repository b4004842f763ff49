package com.milalia.eptt.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.milalia.eptt.android.common.ContextualService;

import java.util.HashSet;

/**
 * Holds the hardware button receivers the service registers, so they can be unregistered when
 * the service goes away.
 */
public final class ButtonReceiverManager {
    public final Context context;
    public BroadcastReceiver localReceiver;
    public ContextualService genericButton;
    public HashSet<BroadcastReceiver> genericReceivers;
    public HashSet<BroadcastReceiver> adminReceivers;

    public ButtonReceiverManager(Context context) {
        this.context = context;
    }
}

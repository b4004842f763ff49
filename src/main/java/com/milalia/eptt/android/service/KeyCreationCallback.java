package com.milalia.eptt.android.service;

import android.content.Context;

import app.messagedb.TimerScheduler;

/**
 * Starts the chat service once key creation completes.
 * A set-DND command's webservice task carries one too: there context is the DndTask and startCore
 * whether the entry is blocked.
 */
public final class KeyCreationCallback implements Callback {
    public final Object context;
    public final boolean startCore;

    public KeyCreationCallback(final Object context, boolean startCore) {
        this.context = context;
        this.startCore = startCore;
    }

    @Override
    public final void onComplete() {
        TimerScheduler.logInfo("ESCSERV", "Done creating keys. Start core");
        // context must be an Android Context or this cast throws.
        ESChatService.startService((Context) context, startCore);
    }
}

package com.milalia.eptt.android.common.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import app.voice.HeadsetKeyHandler;

/**
 * Receives media button broadcasts (the wired headset's hook and media keys) and hands their key
 * events to the key handler the service's headset manager set, the one its media session also
 * uses.
 */
public class RemoteControlReceiver extends BroadcastReceiver {
    public static HeadsetKeyHandler wiredHeadsetProcessor;

    public static void setWiredHeadsetProcessor(HeadsetKeyHandler processor) {
        wiredHeadsetProcessor = processor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            HeadsetKeyHandler processor = wiredHeadsetProcessor;
            if (event != null && processor != null && processor.handleKeyEvent(event) && isOrderedBroadcast()) {
                abortBroadcast();
            }
        }
    }
}

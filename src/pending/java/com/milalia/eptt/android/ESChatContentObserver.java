/*
 * Content observer that watches setting changes and, when one of several system volume settings
 * changes, launches a coroutine on the default dispatcher that runs notifyStreamChange. onChange
 * ignores URIs that are null or have no path, logs the path, and matches it against a fixed list
 * of volume keys. Any other path does nothing. The observer also serves as its own coroutine
 * scope.
 */
package com.milalia.eptt.android;

import app.text.Checks;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.CoroutineContext;

import app.util.DebugLog;

import app.location.ObjectFactory;

import com.milalia.eptt.android.tunables.UiTunables;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.milalia.eptt.jcommon.Debugger;

public final class ESChatContentObserver extends ContentObserver implements CoroutineScope {
    public final UiTunables volumeSettings;

    static {
        new ObjectFactory(26, 0);
    }

    public ESChatContentObserver(UiTunables volumeSettings, Handler handler) {
        super(handler);
        Checks.checkNotNullParameter("handler", handler);
        this.volumeSettings = volumeSettings;
    }

    /**
     * Returning false keeps changes this observer itself triggers from being delivered to it.
     */
    @Override
    public final boolean deliverSelfNotifications() {
        return false;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return Dispatchers.getDefault();
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        if (uri == null || uri.getPath() == null) {
            return;
        }
        Debugger.i("ECO", "onChange " + uri.getPath() + " " + this.volumeSettings.x);
        String path = uri.getPath();
        if (path == null) {
            return;
        }
        // A change to any of the nine listed paths, such as /system/volume_voice_speaker, launches
        // the same work; every other path is ignored.
        switch (path) {
            case "/system/volume_music_headset":
            case "/system/volume_voice_bt_sco":
            case "/system/volume_voice_speaker":
            case "/system/volume_music_speaker":
            case "/system/volume_bluetooth_sco_bt_a2dp":
            case "/system/volume_bluetooth_sco_bt_sco":
            case "/system/volume_bluetooth_sco_bt_sco_hs":
            case "/system/volume_voice_earpiece":
            case "/system/volume_music_usb_headset":
                DebugLog.launch(this, null, null, (scope, continuation) -> ChatContentObserverStreamChangeKt.notifyStreamChange(continuation), 3);
                break;
        }
    }
}

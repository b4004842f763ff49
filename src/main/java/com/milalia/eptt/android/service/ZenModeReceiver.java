/*
 * Receives interruption-filter change broadcasts. For each registered listener whose audio manager
 * is in normal ringer mode, it sets that manager's implicit DND level from the current filter.
 * filter holds the single action the receiver is meant to be registered for.
 */
package com.milalia.eptt.android.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;

public final class ZenModeReceiver extends BroadcastReceiver {
    public final ArrayList<ZenModeCallback> listeners = new ArrayList<>();
    public final IntentFilter filter = new IntentFilter();

    public ZenModeReceiver() {
        filter.addAction(NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED);
    }

    @Override
    public void onReceive(Context c,
                          Intent i) {
        if (c == null ||
                i == null ||
                !NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED.equals(i.getAction())) {
            return;
        }
        final NotificationManager nm = ((NotificationManager)
                c.getSystemService(Context.NOTIFICATION_SERVICE));
        if (nm == null)
            return;
        for (final ZenModeCallback l : listeners) {
            // The filter and ringer mode are read inside the loop, so each listener sees the
            // values current at its turn.
            final int filter = nm.getCurrentInterruptionFilter();
            final int rm = l.manager.audioManager.getRingerMode();
            Debugger.i("SSSP", "Zen mode change: filter=" + filter + ", rm=" +
                    rm);
            // In silent or vibrate ringer mode the listener is left unchanged.
            if (rm == AudioManager.RINGER_MODE_NORMAL) {
                // ALL maps to 2; PRIORITY, ALARMS and NONE map to 0; any other filter value
                // changes nothing.
                switch (filter) {
                    case NotificationManager.INTERRUPTION_FILTER_ALL:
                        l.manager.setImplicitDnd(2);
                        break;
                    case NotificationManager.INTERRUPTION_FILTER_PRIORITY:
                        l.manager.setImplicitDnd(0);
                        break;
                    case NotificationManager.INTERRUPTION_FILTER_ALARMS:
                    case NotificationManager.INTERRUPTION_FILTER_NONE:
                        l.manager.setImplicitDnd(0);
                        break;
                }
            }
        }
    }
}

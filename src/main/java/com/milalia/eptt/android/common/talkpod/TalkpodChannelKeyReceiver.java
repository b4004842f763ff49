/*
 * Receives the Talkpod channel-key broadcast and passes it to one registered ChannelKeyListener:
 * keycode 1 goes to onLongPress and keycode 2 to onRelease. The filter is built once in the
 * constructor. registerChannelKeyListener replaces any earlier listener, and broadcasts that
 * arrive before a listener is set are dropped. The other overrides describe a channel source with
 * no fixed channel number that steps in sequence without bounds.
 */
package com.milalia.eptt.android.common.talkpod;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.Talkpod;
import com.milalia.eptt.jcommon.Debugger;

import com.milalia.eptt.android.common.ChannelKeyListener;

import com.milalia.eptt.android.common.ChannelKeyReceiver2;


public class TalkpodChannelKeyReceiver extends ChannelKeyReceiver2 {

    private static final String ACTION_CHANNEL_SELECT = "android.intent.action.channelKey";
    private static final String TAG = "TCS";
    private static final String KEYCODE = "keycode";

    /**
     * Null until registerChannelKeyListener is called; onReceive checks for it before each
     * dispatch.
     */
    private ChannelKeyListener channelKeyListener = null;
    private final IntentFilter intentFilter;

    public TalkpodChannelKeyReceiver() {
        super();
        final var filter = new IntentFilter();
        filter.addAction(ACTION_CHANNEL_SELECT);

        filter.setPriority(1000);
        intentFilter = filter;
    }

    @Override
    public IntentFilter getIntentFilter() {
        return intentFilter;
    }

    @Override
    public boolean isManufacturerMatch() {
        // Checked against the current tunables on each call.
        return (PlatformTunablesHelper.tunables() instanceof Talkpod);
    }

    @Override
    public void onReceive(Context context, Intent data) {
        Debugger.i(TAG, "Broadcast received: " + data.getAction());
        final var action = data.getAction();

        if ((action != null) && action.equals(ACTION_CHANNEL_SELECT)) {
            if (channelKeyListener != null) {
                // A missing keycode reads as -1 and, like any value other than 1 or 2, is ignored.
                final var keyCode = data.getIntExtra(KEYCODE, -1);
                switch (keyCode) {
                    case 1 -> channelKeyListener.onLongPress();
                    case 2 -> channelKeyListener.onRelease();
                }
            }
        }
    }

    @Override
    public void registerChannelKeyListener(ChannelKeyListener listener) {
        channelKeyListener = listener;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public int getChannel() {
        // No channel position is read from the device; -1 is returned on every call.
        return -1;
    }

    @Override
    public boolean isSequential() {
        return true; // sequential unbounded set via broadcast intent
    }

    @Override
    public boolean isInfinite() {
        return true; // unbounded set
    }
}

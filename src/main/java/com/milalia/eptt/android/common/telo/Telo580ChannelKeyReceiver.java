/*
 * Turns the Telo 580 channel-up and channel-down key broadcasts into ChannelKeyListener callbacks,
 * for the 580 and 580P platforms. The constructor fixes the filter to both key actions. onReceive
 * maps channel up to onLongPress and channel down to onRelease, and reads no extras. One listener
 * is kept and is replaced on each registration; broadcasts before registration are ignored. Like
 * the Talkpod channel receiver, it reports a sequential, unbounded channel set with no fixed
 * channel number.
 */
package com.milalia.eptt.android.common.telo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.Telo580;
import com.milalia.eptt.android.common.tunable.platforms.Telo580P;
import com.milalia.eptt.jcommon.Debugger;

import com.milalia.eptt.android.common.ChannelKeyListener;

import com.milalia.eptt.android.common.ChannelKeyReceiver2;


public class Telo580ChannelKeyReceiver extends ChannelKeyReceiver2 {
    private static final String CHANNEL_UP = "android.intent.action.CHANNELUP.up";
    private static final String CHANNEL_DOWN = "android.intent.action.CHANNELDOWN.up";

    private static final String TAG = "TCKR";

    private ChannelKeyListener channelKeyListener = null;
    private final IntentFilter intentFilter;

    public Telo580ChannelKeyReceiver() {
        super();
        final var filter = new IntentFilter();
        filter.addAction(CHANNEL_UP);
        filter.addAction(CHANNEL_DOWN);

        filter.setPriority(1000);
        intentFilter = filter;
    }

    @Override
    public IntentFilter getIntentFilter() {
        return intentFilter;
    }

    @Override
    public boolean isManufacturerMatch() {
        // Either 580 variant matches, checked against the current tunables on each call.
        PlatformTunables tunables = PlatformTunablesHelper.tunables();
        return ((tunables instanceof Telo580) || (tunables instanceof Telo580P));
    }


    @Override
    public void onReceive(Context context, Intent data) {
        final var action = data.getAction();
        Debugger.i(TAG, "onReceive: a=" + action);

        // Up goes to onLongPress and down to onRelease, so listeners get the same two callbacks
        // that the Talkpod channel key sends as keycodes 1 and 2.
        if (action != null && channelKeyListener != null) {
            if (action.equals(CHANNEL_DOWN)) {
                channelKeyListener.onRelease();
            } else if (action.equals(CHANNEL_UP)) {
                channelKeyListener.onLongPress();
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
        // No channel position is read; -1 is returned on every call.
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

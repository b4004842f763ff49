/*
 * Turns two pairs of key broadcasts into sequential channel steps on a registered
 * ChannelKeyListener, for TeloxM6 tunables only. The P2 key and the CHANNELDOWN action both call
 * onLongPress, and the P3 key and the CHANNELUP action both call onRelease. It reports infinite,
 * sequential channels with no fixed number and does not check the sender's package.
 */
package com.milalia.eptt.android.common.telo;

import app.voice.LogHelper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.milalia.eptt.android.common.ChannelKeyListener;
import com.milalia.eptt.android.common.ChannelKeyReceiver2;
import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.TeloxM6;

public class TeloxM6ChannelKeyReceiver extends ChannelKeyReceiver2 {

    private static final String TAG = "T6CKR";

    private static final String CHANNEL_UP = "android.intent.action.CHANNELUP";
    private static final String CHANNEL_DOWN = "android.intent.action.CHANNELDOWN";
    private static final String CHANNEL_2 = "android.intent.action.P2.up";
    private static final String CHANNEL_3 = "android.intent.action.P3.up";

    /**
     * Registers exactly the four actions that the switch handles, at the same priority of 1000
     * used by the other receivers in this package.
     */
    private final IntentFilter intentFilter = new IntentFilter();

    {
        this.intentFilter.addAction(CHANNEL_2);
        this.intentFilter.addAction(CHANNEL_3);

        this.intentFilter.addAction(CHANNEL_UP);
        this.intentFilter.addAction(CHANNEL_DOWN);
        this.intentFilter.setPriority(1000);
    }

    @Override
    public boolean isManufacturerMatch() {
        PlatformTunables t = PlatformTunablesHelper.tunables();
        return t instanceof TeloxM6;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isInfinite() {
        return true;
    }

    @Override
    public boolean isSequential() {
        return true;
    }

    @Override
    public int getChannel() {
        return -1;
    }

    @Override
    public IntentFilter getIntentFilter() {
        return this.intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent i) {
        final String a = i.getAction();
        LogHelper.logInfoStrings("onReceive: a=", a, TAG);
        // A null action would make the String switch throw, so it is dropped here.
        if (a == null) {
            return;
        }
        if (this.channelKeyListener != null) {
            // Example: android.intent.action.CHANNELDOWN reaches the CHANNEL_DOWN case and calls
            // onLongPress, just as P2.up does. Actions not listed fall out of the switch with no
            // call.
            switch (a) {
                case CHANNEL_2:
                case CHANNEL_DOWN:
                    this.channelKeyListener.onLongPress();
                    break;
                case CHANNEL_3:
                case CHANNEL_UP:
                    this.channelKeyListener.onRelease();
                    break;
            }
        }
    }

    /**
     * Each registerChannelKeyListener call replaces this value. While it is null, onReceive only
     * logs.
     */
    private ChannelKeyListener channelKeyListener = null;

    @Override
    public void registerChannelKeyListener(ChannelKeyListener l) {
        this.channelKeyListener = l;
    }
}

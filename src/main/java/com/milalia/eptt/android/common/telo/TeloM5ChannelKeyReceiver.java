/*
 * Maps four numbered key broadcasts to direct channel selections on a registered
 * ChannelKeyListener. Unlike the sequential receivers, it reports non-infinite, non-sequential
 * channels and passes itself plus a channel number from 1 to 4 to onChannelKey. It is selected
 * only when the platform tunables are a TeloM5. No pkgname check is made, so a P1 to P4 broadcast
 * from any sender is acted on.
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
import com.milalia.eptt.android.common.tunable.platforms.TeloM5;

public class TeloM5ChannelKeyReceiver extends ChannelKeyReceiver2 {

    private static final String TAG = "T5CKR";

    private static final String CHANNEL_1 = "android.intent.action.P1.up";
    private static final String CHANNEL_2 = "android.intent.action.P2.up";
    private static final String CHANNEL_3 = "android.intent.action.P3.up";
    private static final String CHANNEL_4 = "android.intent.action.P4.up";

    /**
     * Holds exactly the four P1 to P4 actions that the switch in onReceive handles.
     */
    private final IntentFilter intentFilter = new IntentFilter();

    {
        this.intentFilter.addAction(CHANNEL_1);
        this.intentFilter.addAction(CHANNEL_2);
        this.intentFilter.addAction(CHANNEL_3);
        this.intentFilter.addAction(CHANNEL_4);
        this.intentFilter.setPriority(1000);
    }

    @Override
    public boolean isManufacturerMatch() {
        PlatformTunables t = PlatformTunablesHelper.tunables();
        return t instanceof TeloM5;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isInfinite() {
        return false;
    }

    @Override
    public boolean isSequential() {
        return false;
    }

    @Override
    public int getChannel() {
        // Returns the constant -1, because the channel number travels with each onChannelKey call
        // instead.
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
        // Must return before the switch, because a switch on a null String throws
        // NullPointerException.
        if (a == null) {
            return;
        }
        if (this.channelKeyListener != null) {
            // Example: an intent with action android.intent.action.P3.up calls onChannelKey(this,
            // 3). Any other action matches no case and does nothing.
            switch (a) {
                case CHANNEL_1:
                    this.channelKeyListener.onChannelKey(this, 1);
                    break;
                case CHANNEL_2:
                    this.channelKeyListener.onChannelKey(this, 2);
                    break;
                case CHANNEL_3:
                    this.channelKeyListener.onChannelKey(this, 3);
                    break;
                case CHANNEL_4:
                    this.channelKeyListener.onChannelKey(this, 4);
                    break;
            }
        }
    }

    /**
     * Set by registerChannelKeyListener. While it is null, every broadcast is logged and then
     * dropped.
     */
    private ChannelKeyListener channelKeyListener = null;

    @Override
    public void registerChannelKeyListener(ChannelKeyListener l) {
        this.channelKeyListener = l;
    }
}

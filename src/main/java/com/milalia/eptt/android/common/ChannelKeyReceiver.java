/*
 * Turns channel-key broadcasts into ChannelKeyListener calls: next reports onRelease, prev reports
 * onLongPress, and select reports onChannelKey with the channel number. Availability starts true
 * only on SiyataSD7 tunables and becomes true on any of the three broadcasts. Next and prev switch
 * to infinite mode, while select switches to sequential mode.
 */
package com.milalia.eptt.android.common;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.SiyataSD7;
import com.milalia.eptt.jcommon.Debugger;

public final class ChannelKeyReceiver extends ChannelKeyReceiver2 {
    public boolean available;
    /**
     * Decides both isInfinite and isSequential, which always return opposite values.
     */
    public boolean infiniteMode = true;
    public ChannelKeyListener channelKeyListener = null;

    public final IntentFilter intentFilter = new IntentFilter();

    public ChannelKeyReceiver() {
        intentFilter.addAction("android.intent.action.CHANNEL.next");
        intentFilter.addAction("android.intent.action.CHANNEL.prev");
        intentFilter.addAction("android.intent.action.CHANNEL.select");

        available = PlatformTunablesHelper.tunables() instanceof SiyataSD7;
    }

    @Override
    public final boolean isInfinite() {
        return infiniteMode;
    }

    @Override
    public final boolean isSequential() {
        return !infiniteMode;
    }

    @Override
    public final int getChannel() {
        return -1;
    }

    @Override
    public final boolean isAvailable() {
        return available;
    }

    @Override
    public final boolean isManufacturerMatch() {
        return true;
    }

    @Override
    public final IntentFilter getIntentFilter() {
        return intentFilter;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Debugger.i("ECKR", "Broadcast received: " + intent.getAction());

        // String.valueOf turns a null action into a string so the switch does not throw; that
        // string then matches no case.
        switch (String.valueOf(intent.getAction())) {
        case "android.intent.action.CHANNEL.next":
            available = true;
            infiniteMode = true;
            if (channelKeyListener != null) {
                channelKeyListener.onRelease();
            }
            break;
        case "android.intent.action.CHANNEL.prev":
            available = true;
            infiniteMode = true;
            if (channelKeyListener != null) {
                channelKeyListener.onLongPress();
            }
            break;
        case "android.intent.action.CHANNEL.select":
            available = true;
            infiniteMode = false;
            // A missing extra gives -1. Negative numbers are not reported, though available and
            // the mode have already been updated.
            int channelNumber = intent.getIntExtra("android.intent.extra.CHANNEL_NUMBER", -1);
            if (channelNumber >= 0) {
                if (channelKeyListener != null) {
                    channelKeyListener.onChannelKey(this, channelNumber);
                }
            }
            break;
        default:
            break;
        }
    }

    @Override
    public final void registerChannelKeyListener(ChannelKeyListener channelKeyListener) {
        this.channelKeyListener = channelKeyListener;
    }
}

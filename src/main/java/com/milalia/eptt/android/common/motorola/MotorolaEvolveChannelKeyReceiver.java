/*
 * Maps Evolve channel next and previous key broadcasts to a single ChannelKeyListener. The
 * constructor adds both actions to the IntentFilter that getIntentFilter returns.
 * registerChannelKeyListener stores the listener that onReceive calls, and isManufacturerMatch
 * limits use to MotorolaEvolve tunables. The hardware flags describe an endless, step-by-step
 * channel control that has no absolute position.
 */
package com.milalia.eptt.android.common.motorola;

import app.voice.LogHelper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.milalia.eptt.android.common.ChannelKeyReceiver2;
import com.milalia.eptt.android.common.ChannelKeyListener;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.MotorolaEvolve;

public class MotorolaEvolveChannelKeyReceiver extends ChannelKeyReceiver2 {
    private static final String TAG = "MECKR";
    private static final String CHANNEL_UP = "com.motorolasolutions.intent.action.ACTION_BUTTON_NEXT";
    private static final String CHANNEL_DOWN = "com.motorolasolutions.intent.action.ACTION_BUTTON_PREVIOUS";
    private static final String CHANNEL_KEY = "com.motorolasolutions.intent.extra.CHNL_KEY";
    private static final int ACTION_UP = 0;
    private static final int ACTION_DOWN = 1;

    private final IntentFilter intentFilter = new IntentFilter();
    /**
     * This stays null until registerChannelKeyListener is called. A later call replaces the
     * earlier listener, and events that arrive before any registration are dropped.
     */
    private ChannelKeyListener channelKeyListener = null;

    public MotorolaEvolveChannelKeyReceiver() {
        intentFilter.addAction(CHANNEL_UP);
        intentFilter.addAction(CHANNEL_DOWN);
    }

    @Override
    public boolean isManufacturerMatch() {
        return PlatformTunablesHelper.tunables() instanceof MotorolaEvolve;
    }

    @Override
    public IntentFilter getIntentFilter() {
        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogHelper.logInfoStrings("onReceive: a=", action, TAG);
        if (action == null || channelKeyListener == null) {
            return;
        }
        // Only a press (extra value 1) is acted on: previous fires onLongPress and next fires
        // onRelease. Releases (0) and broadcasts without the extra (-1) do nothing.
        int buttonAction = intent.getIntExtra(CHANNEL_KEY, -1);
        if (action.equals(CHANNEL_DOWN) && buttonAction == ACTION_DOWN) {
            channelKeyListener.onLongPress();
        } else if (action.equals(CHANNEL_UP) && buttonAction == ACTION_DOWN) {
            channelKeyListener.onRelease();
        }
    }

    @Override
    public void registerChannelKeyListener(ChannelKeyListener listener) {
        channelKeyListener = listener;
    }

    /**
     * No channel number is tracked, so -1 is returned in place of one.
     */
    @Override
    public int getChannel() {
        return -1;
    }

    // === hardware === //

    @Override
    public boolean isInfinite() {
        return true;
    }

    @Override
    public boolean isSequential() {
        return true;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}

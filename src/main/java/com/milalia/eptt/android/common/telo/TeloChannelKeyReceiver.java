/*
 * Converts channel-key broadcasts into onRelease and onLongPress calls on a single registered
 * ChannelKeyListener. Two spellings of the channel up and down actions are handled for any sender,
 * and the forward and backward select keys only when the pkgname extra matches this app's package.
 * The receiver reports itself as available, infinite and sequential with no fixed channel, and is
 * chosen for Telox320 or Telo580P tunables. Nothing is dispatched until registerChannelKeyListener
 * has stored a listener.
 */
package com.milalia.eptt.android.common.telo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.milalia.eptt.android.common.ChannelKeyListener;
import com.milalia.eptt.android.common.ChannelKeyReceiver2;
import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.Telo580P;
import com.milalia.eptt.android.common.tunable.platforms.Telox320;
import com.milalia.eptt.jcommon.Debugger;

public class TeloChannelKeyReceiver extends ChannelKeyReceiver2 {

    private static final String TAG = "TCKR";

    private static final String PKGNAME = "pkgname";

    private static final String CHANNEL_UP = "android.intent.action.CHANNELUP.up";
    private static final String CHANNEL_DOWN = "android.intent.action.CHANNELDOWN.up";

    private static final String CHANNEL_UP_NEW = "android.intent.action.CHANNELUP";
    private static final String CHANNEL_DOWN_NEW = "android.intent.action.CHANNELDOWN";

    private static final String ACTION_CHANNEL_SELECT_FORWARD = "com.android.action.KEYCODE_FORWARD_NEW";
    private static final String ACTION_CHANNEL_SELECT_BACKWARD = "com.android.action.KEYCODE_BACKWARD";

    /**
     * Lists all six actions that onReceive tests. An action added here without a branch below
     * would be received, logged and ignored.
     */
    private final IntentFilter intentFilter = new IntentFilter();

    {
        this.intentFilter.addAction(ACTION_CHANNEL_SELECT_FORWARD);
        this.intentFilter.addAction(ACTION_CHANNEL_SELECT_BACKWARD);
        this.intentFilter.addAction(CHANNEL_UP);
        this.intentFilter.addAction(CHANNEL_DOWN);
        this.intentFilter.addAction(CHANNEL_UP_NEW);
        this.intentFilter.addAction(CHANNEL_DOWN_NEW);
        this.intentFilter.setPriority(1000);
    }

    @Override
    public boolean isManufacturerMatch() {
        PlatformTunables t = PlatformTunablesHelper.tunables();
        // True for either platform class, so this one receiver serves both.
        return t instanceof Telox320 || t instanceof Telo580P;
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
        // Returns the constant -1, because this receiver keeps no channel number of its own.
        return -1;
    }

    @Override
    public IntentFilter getIntentFilter() {
        return this.intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent i) {
        final String a = i.getAction();
        final String p = i.getStringExtra(PKGNAME);
        Debugger.i(TAG, "onReceive: a=" + a + ", p=" + p);
        if (a == null) {
            return;
        }
        if (this.channelKeyListener != null) {
            // Down actions map to onRelease and up actions to onLongPress, the same pairing used
            // below for the forward and backward select keys.
            if  (a.equals(CHANNEL_DOWN) || a.equals(CHANNEL_DOWN_NEW)) {
                this.channelKeyListener.onRelease();
            } else if (a.equals(CHANNEL_UP) || a.equals(CHANNEL_UP_NEW)) {
                this.channelKeyListener.onLongPress();
            }
            else if (context.getPackageName().equals(p) && a.equals(ACTION_CHANNEL_SELECT_FORWARD)) {
                this.channelKeyListener.onRelease();
            } else if (context.getPackageName().equals(p) && a.equals(ACTION_CHANNEL_SELECT_BACKWARD)) {
                this.channelKeyListener.onLongPress();
            }
        }
    }

    /**
     * Registering again replaces the previous listener, and registering null turns dispatch off.
     */
    private ChannelKeyListener channelKeyListener = null;

    @Override
    public void registerChannelKeyListener(ChannelKeyListener l) {
        this.channelKeyListener = l;
    }
}

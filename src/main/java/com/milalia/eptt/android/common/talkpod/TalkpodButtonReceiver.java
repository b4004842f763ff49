/*
 * Turns hardware key broadcasts into PTT, extra-button and emergency callbacks on the listeners
 * held by HardwareButtonReceiver. The constructor builds the intent filter once, choosing actions
 * by which platform tunables are active. onReceive dispatches each broadcast by its action and by
 * the keycode extra (1 press, 2 hold, 3 release). The capability methods tell the base class which
 * features this hardware has, and isManufacturerMatch limits the receiver to Talkpod platforms.
 */
package com.milalia.eptt.android.common.talkpod;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.Talkpod;
import com.milalia.eptt.android.common.tunable.platforms.TalkpodN50;
import com.milalia.eptt.android.common.tunable.platforms.TalkpodN50A;
import com.milalia.eptt.android.common.tunable.platforms.TalkpodN59;
import com.milalia.eptt.jcommon.Debugger;

import com.milalia.eptt.android.common.OtherEventListener;
import com.milalia.eptt.android.common.HardwareButtonReceiver;

public class TalkpodButtonReceiver extends HardwareButtonReceiver {

    private static final String ACTION_BUTTON1 = "android.intent.action.button1Key";
    private static final String ACTION_BUTTON2 = "android.intent.action.button2Key";
    private static final String ACTION_PTT = "android.intent.action.PTT";
    private static final String ACTION_SOS_KEY_DOWN = "android.intent.action.SOS.down";
    private static final String ACTION_SOS_KEY_UP = "android.intent.action.SOS.up";
    private static final String ACTION_SOS_LONG = "android.intent.action.SOS.long";

    /**
     * Values of the keycode extra; the same three codes are read for the PTT, button1 and button2
     * actions.
     */
    private static final int PRESS = 1;
    private static final int HOLD = 2;
    private static final int RELEASE = 3;

    private static final String KEYCODE = "keycode";
    private static final String TAG = "TBR";

    private final IntentFilter intentFilter;

    public TalkpodButtonReceiver() {
        super();

        final var tunables = PlatformTunablesHelper.tunables();

        final var filter = new IntentFilter();

        // Only the N50 and N50A subscribe to the PTT broadcast, so on other Talkpod models the PTT
        // branch in onReceive is not reached through this filter.
        if (tunables instanceof TalkpodN50 ||
                tunables instanceof TalkpodN50A) {
            filter.addAction(ACTION_PTT);
        }

        filter.addAction(ACTION_BUTTON1);
        filter.addAction(ACTION_BUTTON2);

        // The N59 does not subscribe to SOS down and up, so on that model an SOS long press starts
        // an emergency but no SOS key-up ends it through this receiver.
        if (!(tunables instanceof TalkpodN59)) {
            filter.addAction(ACTION_SOS_KEY_DOWN);
            filter.addAction(ACTION_SOS_KEY_UP);
        }
        filter.addAction(ACTION_SOS_LONG);

        // A priority of 1000 puts this receiver ahead of lower-priority receivers when the
        // broadcast is delivered in order.
        filter.setPriority(1000);
        intentFilter = filter;
    }

    @Override
    public IntentFilter getIntentFilter() {
        return intentFilter;
    }

    @Override
    public boolean hasOtherEvents() {
        return true;
    }

    @Override
    public boolean hasPttButton() {
        return true;
    }

    @Override
    public boolean hasEmergencyAction() {
        // Only the N59 reports an emergency action; it is also the model whose filter leaves out
        // the SOS down and up actions.
        final var tunables = PlatformTunablesHelper.tunables();
        return (tunables instanceof TalkpodN59);
    }

    @Override
    public boolean hasEmergencyButton() {
        return true;
    }

    @Override
    public boolean isManufacturerMatch() {
        // The tunables are checked on each call rather than cached when the receiver is built.
        final var tunables = PlatformTunablesHelper.tunables();
        return (tunables instanceof Talkpod);
    }

    @Override
    public boolean debounceEvents() {
        // Events go to the listeners as they arrive, without debouncing.
        return false;
    }

    // passes PTT, button and emergency events to the registered listeners
    @Override
    public void onReceive(Context context, Intent intent) {
        final var action = intent.getAction();

        Debugger.i(TAG, "Broadcast received: " + action);
        Debugger.w(TAG, "emergency action listener: " + (emergencyActionListener != null));

        if (pttListener != null) {
            if ((action != null) && action.equals(ACTION_PTT)) {
                // A PTT broadcast with no keycode defaults to 1 and is handled as a press; HOLD
                // (2) has no case, so it is ignored for PTT.
                final var keyCode = intent.getIntExtra(KEYCODE, 1);
                switch (keyCode) {
                    case PRESS -> pttListener.onPttDown();
                    case RELEASE -> pttListener.onPttUp();
                }
            }
        }

        if (otherEventListener != null) {
            if ((action != null) && action.equals(ACTION_BUTTON1)) {
                // Button1 maps press to event 1, release to event 2 and hold to event 3; a missing
                // keycode reads as -1 and fires nothing.
                final var keyCode = intent.getIntExtra(KEYCODE, -1);
                switch (keyCode) {
                    case PRESS ->
                            otherEventListener.onOtherEventFired(1);
                    case HOLD ->
                            otherEventListener.onOtherEventFired(3);
                    case RELEASE ->
                            otherEventListener.onOtherEventFired(2);
                }
            }
        }

        // Button2 and SOS are handled only when an emergency listener is set, so without one even
        // the button2 press event 4 for the other-event listener is not sent.
        if (emergencyListener != null) {
            if (action != null) {
                switch (action) {
                    case ACTION_BUTTON2 -> {
                        final var keyCode = intent.getIntExtra(KEYCODE, -1);
                        switch (keyCode) {
                            case PRESS -> {
                                if (otherEventListener != null) {
                                    otherEventListener.onOtherEventFired(4);
                                }
                            }
                            case HOLD -> emergencyListener.onEmergencyStart();
                            // A release ends the emergency even when no hold came first: press
                            // then release gives event 4 followed by onEmergencyEnd.
                            case RELEASE -> emergencyListener.onEmergencyEnd();
                        }
                    }
                    // SOS down is subscribed on models other than the N59 but has no case here, so
                    // it is ignored; the long-press action starts the emergency and key-up ends
                    // it.
                    case ACTION_SOS_LONG -> emergencyListener.onEmergencyStart();
                    case ACTION_SOS_KEY_UP -> emergencyListener.onEmergencyEnd();
                }
            }
        }
    }
}

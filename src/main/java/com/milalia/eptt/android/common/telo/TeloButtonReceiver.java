/*
 * Turns hardware key broadcasts into calls on the PTT, emergency and other-event listeners that
 * this receiver holds. The intent filter built in the instance initializer lists every action that
 * onReceive tests, so the two must change together. Each broadcast is matched by its action string
 * against three independent listener blocks, and a listener that is still null skips its block.
 * Volume keys are forwarded for any sender, while the accept, double-click and back keys are
 * forwarded only when the pkgname extra equals this app's package name.
 */
package com.milalia.eptt.android.common.telo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.milalia.eptt.android.common.HardwareButtonReceiver;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.Telox320;
import com.milalia.eptt.android.service.ServiceEventHandler;
import com.milalia.eptt.android.service.EschatEventHandler;
import com.milalia.eptt.jcommon.Debugger;

public class TeloButtonReceiver extends HardwareButtonReceiver {

    private static final String PKGNAME = "pkgname";
    private static final String TAG = "TLBR";

    private static final String ACTION_PTT_DOWN = "android.intent.action.PTT.down";
    private static final String ACTION_PTT_UP = "android.intent.action.PTT.up";
    private static final String ACTION_SOS_DOWN = "android.intent.action.SOS.keydown";
    private static final String ACTION_SOS_UP = "android.intent.action.SOS.keyup";
    private static final String ACTION_SOS_DOWN_NEW = "android.intent.action.SOS.down";
    private static final String ACTION_SOS_UP_NEW = "android.intent.action.SOS.up";
    private static final String ACTION_VOLUME_UP = "com.android.action.KEYCODE_VOLUME_UP";
    private static final String ACTION_VOLUME_DOWN = "com.android.action.KEYCODE_VOLUME_DOWN";
    private static final String ACTION_ACCEPT = "com.android.action.KEYCODE_SURE";
    private static final String ACTION_DOUBLE_CLICK = "com.android.action.KEYCODE_DOUBLE_SURE";
    private static final String ACTION_BACK = "com.android.action.KEYCODE_BACK";

    /**
     * Each call to getIntentFilter returns this same object, which the initializer below fills
     * once per instance with eleven actions.
     */
    private final IntentFilter intentFilter = new IntentFilter();

    {
        this.intentFilter.addAction(ACTION_PTT_DOWN);
        this.intentFilter.addAction(ACTION_PTT_UP);
        this.intentFilter.addAction(ACTION_SOS_DOWN);
        this.intentFilter.addAction(ACTION_SOS_UP);
        this.intentFilter.addAction(ACTION_SOS_DOWN_NEW);
        this.intentFilter.addAction(ACTION_SOS_UP_NEW);

        this.intentFilter.addAction(ACTION_VOLUME_UP);
        this.intentFilter.addAction(ACTION_VOLUME_DOWN);

        this.intentFilter.addAction(ACTION_ACCEPT);
        this.intentFilter.addAction(ACTION_DOUBLE_CLICK);
        this.intentFilter.addAction(ACTION_BACK);

        // Higher priority values are delivered earlier when the filter is used for an ordered
        // broadcast.
        this.intentFilter.setPriority(1000);
    }

    @Override
    public boolean isManufacturerMatch() {
        // Matches only when the current platform tunables object is a Telox320 or a subclass of
        // it.
        return PlatformTunablesHelper.tunables() instanceof Telox320;
    }

    @Override
    public boolean hasPttButton() {
        return true;
    }

    @Override
    public boolean hasEmergencyButton() {
        return true;
    }

    @Override
    public boolean hasEmergencyAction() {
        return false;
    }

    @Override
    public boolean hasOtherEvents() {
        return true;
    }

    @Override
    public boolean debounceEvents() {
        return true;
    }

    @Override
    public IntentFilter getIntentFilter() {
        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent i) {
        final String a = i.getAction();
        // The pkgname extra is null when absent, which matters only for the package-checked block
        // at the end, where null never equals the package name.
        final String p = i.getStringExtra(PKGNAME);
        Debugger.i(TAG, "onReceive: a=" + a + ", p=" + p);
        // An intent with no action cannot match any constant, and returning here keeps the equals
        // calls below from running on null.
        if (a == null) {
            return;
        }

        // PTT
        if (this.pttListener != null) {
            // The action sets of the blocks do not overlap, so one broadcast reaches at most one
            // listener.
            if (a.equals(ACTION_PTT_DOWN)) {
                this.pttListener.onPttDown();
            } else if (a.equals(ACTION_PTT_UP)) {
                this.pttListener.onPttUp();
            }
        }

        // SOS
        if (this.emergencyListener != null) {
            // Both the keydown/keyup and the down/up spellings of the SOS action lead to the same
            // start and end calls.
            if (a.equals(ACTION_SOS_DOWN) || a.equals(ACTION_SOS_DOWN_NEW)) {
                this.emergencyListener.onEmergencyStart();
            } else if (a.equals(ACTION_SOS_UP) || a.equals(ACTION_SOS_UP_NEW)) {
                this.emergencyListener.onEmergencyEnd();
            }
        }

        // Generic:
        if (otherEventListener != null) {
            // Volume keys are forwarded as events 8 and 9 whatever the pkgname extra says. The
            // listener must be an EschatEventHandler for the cast to succeed.
            if (a.equals(ACTION_VOLUME_UP)) {
                ((EschatEventHandler) otherEventListener).onOtherEventFired(8);
            } else if (a.equals(ACTION_VOLUME_DOWN)) {
                ((EschatEventHandler) otherEventListener).onOtherEventFired(9);
            }
        }

        // The following handlers apply only when the event names our package.
        if (context.getPackageName().equals(p) && otherEventListener != null) {
            // Example: ACTION_DOUBLE_CLICK with pkgname equal to context.getPackageName() fires
            // event 6, while the same intent naming another package, or none, fires nothing.
            if (a.equals(ACTION_ACCEPT)) {
                ((EschatEventHandler) otherEventListener).onOtherEventFired(5);
            } else if (a.equals(ACTION_DOUBLE_CLICK)) {
                ((EschatEventHandler) otherEventListener).onOtherEventFired(6);
            } else if (a.equals(ACTION_BACK)) {
                ((EschatEventHandler) otherEventListener).onOtherEventFired(7);
            }
        }
    }
}

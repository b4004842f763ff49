/*
 * Hands the number typed on the Telo 390 keyboard to the listener from KeyboardInputReceiverBase
 * when the input-finished broadcast arrives. The filter holds only that action at priority 1000,
 * and the receiver applies only to Telo 390 tunables. The pkgname extra is read only for the log
 * line.
 */
package com.milalia.eptt.android.common.telo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.Telo390;
import com.milalia.eptt.jcommon.Debugger;

import x6.KeyboardInputReceiverBase;

public class TeloKeyboardInputReceiver
        extends KeyboardInputReceiverBase {
    private static final String ACTION_INPUT_FINISHED = "com.android.action.INPUT_FINISHED";
    private static final String INPUT_NUMBER_EXTRA = "com.android.extra.INPUT_NUMBER";
    private static final String PKGNAME = "pkgname";
    private static final String TAG = "TKIR";

    /**
     * Filled in by the constructor; getIntentFilter returns this same instance each time.
     */
    private IntentFilter intentFilter = new IntentFilter();

    public TeloKeyboardInputReceiver() {
        super();
        intentFilter.addAction(ACTION_INPUT_FINISHED);
        intentFilter.setPriority(1000);
    }

    @Override
    public IntentFilter getIntentFilter() {
        return intentFilter;
    }

    @Override
    public boolean isManufacturerMatch() {
        return (PlatformTunablesHelper.tunables() instanceof Telo390);
    }

    @Override
    public void onReceive(Context context, Intent data) {
        final var action = data.getAction();
        final var packageName = data.getStringExtra(PKGNAME);
        Debugger.i(TAG, "onReceive: a=" + action + ", p=" + packageName);

        if (action != null && action.equals(ACTION_INPUT_FINISHED)) {
            // The number stays a string and is null when the extra is missing; nothing is sent if
            // no listener is set.
            final var inputNumber = data.getStringExtra(INPUT_NUMBER_EXTRA);
            if (listener != null) {
                listener.onInputFinished(inputNumber);
            }
        }
    }
}

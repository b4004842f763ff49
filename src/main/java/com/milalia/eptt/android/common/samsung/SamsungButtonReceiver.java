/*
 * Turns vendor hardware-key broadcasts into push-to-talk and emergency callbacks. The constructor
 * builds one intent filter for the two key-report actions, and onReceive reads the key code and
 * report type extras from each matching intent. The PTT key code drives pttListener down and up,
 * and the emergency key code drives emergencyListener start and end, with report type 1 meaning
 * down and 2 meaning up. The receiver claims the device only when the active platform tunables are
 * the imported device-specific tunables type, and it reports a PTT and an emergency button but no
 * emergency action or other events.
 */
package com.milalia.eptt.android.common.samsung;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.milalia.eptt.android.common.HardwareButtonReceiver;
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.SamsungXCoverPro;
import com.milalia.eptt.jcommon.Debugger;

public class SamsungButtonReceiver extends HardwareButtonReceiver {

    private static final String TAG = "SMBR";

    private static final String INTENT_ACTION1 = "com.samsung.android.knox.intent.action.HARD_KEY_REPORT";
    private static final String EXTRA_REPORT_TYPE = "com.samsung.android.knox.intent.extra.KEY_REPORT_TYPE";
    private static final String INTENT_ACTION2 = "com.samsung.android.knox.intent.action.HARD_KEY_PRESS";
    private static final String EXTRA_KEY_CODE = "com.samsung.android.knox.intent.extra.KEY_CODE";
    private static final int KEY_ACTION_DOWN = 1;
    private static final int KEY_ACTION_UP = 2;
    private static final int KEYCODE_PTT = 1015;
    private static final int KEYCODE_EMERGENCY = 1079;
    /**
     * Built once in the constructor; getIntentFilter hands back this same instance on every call.
     */
    private final IntentFilter intentFilter;

    public SamsungButtonReceiver() {
        intentFilter = new IntentFilter();
        intentFilter.addAction(INTENT_ACTION1);
        intentFilter.addAction(INTENT_ACTION2);
    }

    @Override
    public boolean debounceEvents() {
        return false;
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
        return false;
    }

    @Override
    public boolean isManufacturerMatch() {
        return PlatformTunablesHelper.tunables() instanceof SamsungXCoverPro;
    }

    @Override
    public IntentFilter getIntentFilter() {
        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Both null checks must come before the match below, which calls a method on the action
        // string.
        if (intent.getAction() == null) {
            return;
        }

        Debugger.i(TAG, "onReceive: a=" + intent.getAction());
        if (intent.getAction().equalsIgnoreCase(INTENT_ACTION1) || intent.getAction().equalsIgnoreCase(INTENT_ACTION2)) {
            // Missing extras fall back to 0, which equals neither key code nor either report type,
            // so such an intent is logged and then ignored.
            int keyCode = intent.getIntExtra(EXTRA_KEY_CODE, 0);
            int keyReportType = intent.getIntExtra(EXTRA_REPORT_TYPE, 0);

            if (keyCode == KEYCODE_PTT) {
                // When a PTT listener is set, the PTT key returns here even for a report type
                // other than 1 or 2, and that report is then dropped.
                if (pttListener != null) {
                    if (keyReportType == KEY_ACTION_DOWN) {
                        pttListener.onPttDown();
                    } else if (keyReportType == KEY_ACTION_UP) {
                        pttListener.onPttUp();
                    }
                    return;
                } // fall through
            }
            if (keyCode == KEYCODE_EMERGENCY) {
                if (emergencyListener != null) {
                    if (keyReportType == KEY_ACTION_DOWN) {
                        emergencyListener.onEmergencyStart();
                    } else if (keyReportType == KEY_ACTION_UP) {
                        emergencyListener.onEmergencyEnd();
                    }
                }
            }
        }
    }
}

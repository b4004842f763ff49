/*
 * Passes the Telo 390 installer's result broadcast to the listener inherited from
 * InstallerReceiverBase, as an integer state read from an extra. The filter holds only the result
 * action, and isManufacturerMatch limits the receiver to Telo 390 tunables. Broadcasts that arrive
 * while no listener is set are dropped.
 */
package com.milalia.eptt.android.common.telo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper;
import com.milalia.eptt.android.common.tunable.platforms.Telo390;

import x6.InstallerReceiverBase;

public class TeloInstallerReceiver extends InstallerReceiverBase {
    private static final String INSTALLATION_RESULT_ACTION = "com.rich.action_INSTALLER_APK_RESULT_INTERFACE_SET";
    private static final String INSTALLATION_RESULT_EXTRA = "com.rich.extra_INSTALLE_RRESULT_INTERFACE_SET_STATE";

    /**
     * Filled in by the constructor; getIntentFilter returns this same instance each time.
     */
    private IntentFilter intentFilter = new IntentFilter();

    public TeloInstallerReceiver() {
        super();
        intentFilter.addAction(INSTALLATION_RESULT_ACTION);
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

        if (action != null && action.equals(INSTALLATION_RESULT_ACTION)) {
            if (listener != null) {
                // A missing state extra reads as 0, so the listener cannot tell it apart from an
                // explicit state of 0.
                final var state = data.getIntExtra(INSTALLATION_RESULT_EXTRA, 0);
                listener.onInstallationResult(state);
            }
        }
    }
}

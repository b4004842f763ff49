/*
 * Reacts to numbered events for CoreServiceManager: 0 ends every active call, 10 and 11 step the
 * channel selection forward or back, and any other value is logged and ignored.
 */
package com.milalia.eptt.android.service;

import com.milalia.eptt.android.common.EmergencyActionListener;
import com.milalia.eptt.android.common.OtherEventListener;
import com.milalia.eptt.jcommon.Debugger;

public final class EschatEventHandler implements EmergencyActionListener, OtherEventListener {
    public final CoreServiceManager manager;

    public EschatEventHandler(CoreServiceManager mgr) {
        this.manager = mgr;
    }

    public final void onOtherEventFired(int otherEventFired) {
        CoreServiceManager mgr = manager;
        Debugger.i("ESCMan", "otherEventFired=" + otherEventFired);
        if (otherEventFired == 0) {
            // endAllCalls is skipped when no call is active.
            if (mgr.callManager.hasActiveCalls()) {
                Debugger.i("ESCMan", "end all calls");
                mgr.callManager.endAllCalls(2, false);
            }
        } else if (otherEventFired == 10) {
            // forceSelection runs before the channel step in both channel branches.
            mgr.coreClientManager.forceSelection();
            mgr.coreClientManager.channelKeyListener.selectNextChannel();
        } else {
            if (otherEventFired != 11) {
                return;
            }
            mgr.coreClientManager.forceSelection();
            mgr.coreClientManager.channelKeyListener.selectPreviousChannel();
        }
    }
}

package com.milalia.eptt.android.service;

import android.Manifest;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;

import permissions.PermissionUtils;
import app.call2.CallInstance;
import app.call2.CallActionTask2;
import app.voice.LogHelper;
import app.voice.AudioController;

/**
 * Handles what 1 (debounced press) and 2 (release) on the state machine's handler; any other value
 * returns false so the handler does not treat it as consumed.
 */
public final class PttMessageCallback implements Handler.Callback {
    public final PttStateMachine machine;

    public PttMessageCallback(final PttStateMachine ref) {
        machine = ref;
    }

    @Override
    public boolean handleMessage(Message i) {
        final PttStateMachine m = machine;

        Debugger.i("PTTBSM", "handleMessage " + i.what);

        final EmergencyCallManager ecm = m.callManager;

        switch (i.what) {
            // Debounced PTT press
            case 1:
                final EmergencyCall tec = ecm.findCallByIndex(m.selectedCallIndex);
                Debugger.i("PTTBSM", "doPress, doCallback=" + m.doCallback +
                        ", hasFloor=" + m.hasFloor + ", selectedCallIndex=" +
                        m.selectedCallIndex + ", call=" + tec);
                DebugLog.event("PTT_PRESS");
                // A floor request is made only when the floor is not held and a call is selected;
                // otherwise the press only logs.
                if (!m.hasFloor && tec != null) {
                    Debugger.i("PTTBSM", "Requesting Floor for call=" + m.selectedCallIndex);
                    m.requestingFloor = true;
                    Debugger.i("PTTBSM", "state=" + tec.getState() +
                            ", mo=" + tec.isMobileOriginated() + ", type=" + tec.getType());
                    // An incoming alert call in state 2 of type 1 is answered first: the endless
                    // alert stops and the answer task is queued before the floor request.
                    if (tec.getState() == 2 &&
                            !tec.isMobileOriginated() &&
                            tec.getType() == 1) {
                        Debugger.i("PTTBSM", "Answer alert call");
                        ecm.audioController.startEndlessAlertIfNeeded(false, false);
                        final CallInstance tIC = tec.callState;
                        tIC.taskRunner.enqueue(new CallActionTask2(tIC, 0));
                    }
                    tec.requestFloor();
                } else {
                    LogHelper.appendLogString(
                            new StringBuilder("FloorRequester already in desired state or no call, hasFloor=")
                                    .append(m.hasFloor)
                                    .append(", requestingFloor=")
                                    .append(m.requestingFloor)
                                    .append(", call==null?"),
                            tec == null ? "Yes" : "No",
                            "PTTBSM");
                }

                // doCallback comes from the latest press task and decides whether apps and
                // listeners hear about the press.
                if (m.doCallback) {
                    final CoreServiceManager csm = m.serviceHolder.service;
                    final boolean requestingFloor = m.requestingFloor;
                    boolean isSuspended = false;
                    // isPackageSuspended exists only from API 28, so older releases treat the
                    // package as never suspended.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        isSuspended = csm.context.
                                getPackageManager().
                                isPackageSuspended();
                    }

                    // Presses are ignored during a circuit-switched call (call state not 0) or
                    // while the package is suspended.
                    if (csm.telephonyHelper.getPhoneCallState() == 0 && !isSuspended) {
                        Debugger.i("ESCMan", "PTT pressed");
                        final boolean canRecordNow = PermissionUtils.
                                isPermissionGranted(csm.context,
                                        Manifest.permission.RECORD_AUDIO);
                        final AudioController v = csm.serviceStateManager;
                        final boolean hasRecordPermission = v.recordPermissionAllowed;
                        // The cached record permission is brought in line with the live grant
                        // before the press is relayed.
                        if (canRecordNow && !hasRecordPermission) {
                            v.setRecordPermission(true);
                        } else if (!canRecordNow &&
                                hasRecordPermission) {
                            v.setRecordPermission(false);
                        }

                        final ServiceEventHandler scr = csm.coreEventHandler;
                        final CoreServiceManager relayManager = scr.service;
                        final Configuration configuration = relayManager.getConfiguration();
                        Debugger.i("MO", "PushToReady?".concat(
                                configuration != null && configuration.enablePushToReady.use ? "Yes" : "No"));
                        pushToReady:
                        {
                            // Reached when push-to-ready does not drop the press; passes the
                            // floor-request flag as it stood when this handler started.
                            scr.handler.post(new PttPressTask(scr, requestingFloor, false));
                        }

                    } else {
                        Debugger.w("ESCMan", "PTT pressed: Ignored " +
                                "suspended=" + isSuspended + ", or in CS call");
                    }
                }
                break;

            // PTT release
            case 2:
                DebugLog.event("PTT_RELEASE");

                final CoreServiceManager rsm = m.serviceHolder.service;
                boolean isSuspended = false;

                // Same API 28 guard as for the press.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    isSuspended = rsm.context.
                            getPackageManager().
                            isPackageSuspended();
                }

                if (isSuspended) {
                    Debugger.w("ESCMan", "PTT released: Ignored suspended");
                } else {
                    Debugger.i("ESCMan", "PTT released");

                    final ServiceEventHandler scr = rsm.coreEventHandler;

                }

                final EmergencyCall tEC = ecm.findCallByIndex(m.selectedCallIndex);

                final int s = (tEC != null ? tEC.getEmergencyState() : 0);
                // The floor is released if held or requested, or if the selected call's emergency
                // state is 1, 2 or 5; with no call the state counts as 0.
                if (m.hasFloor ||
                        m.requestingFloor ||
                        s == 1 ||
                        s == 5 ||
                        s == 2) {
                    Debugger.i("PTTBSM", "Releasing Floor for call=" + m.selectedCallIndex);
                    m.requestingFloor = false;
                    if (tEC != null) {
                        tEC.releaseFloor();
                    }
                } else {
                    Debugger.i("PTTBSM", "FloorReleaser already " +
                            "in desired state");
                }
                break;

            default:
                return false;
        }

        return true;
    }
}

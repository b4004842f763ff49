/*
 * Runs the PTT state machine's queued work on its looper: message 1 is a press, message 2 a
 * release, and any other message is left unhandled by returning false. A press requests the floor
 * on the selected call when the floor is not held, answering an alert call first. Then, if
 * doCallback is set, the press goes to the service layer unless the package is suspended or a
 * phone call is in progress. With push-to-ready enabled and the core not ready, a satellite state
 * of 1 or 2 drops the press, starts priming the satellite channel and plays a not-ready tone. A
 * release posts a release task, notifies the chat service and releases the floor when it is held,
 * requested or forced by the call's emergency state.
 */
package com.milalia.eptt.android.service;

import android.Manifest;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.platform.ByteChunk;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;

import app.callmanager.CoreManager;
import app.input.CallObserver;
import permissions.PermissionUtils;
import satellite.SatellitePrimer;
import util.CallUtils;
import voice.IdlePingTask;
import app.call2.CallInstance;
import app.call2.CallActionTask2;
import app.voice.LogHelper;
import app.voice.AudioController;

public final class PttMessageCallback implements Handler.Callback {
    /**
     * Machine whose flags and handler-owned state this callback reads and updates.
     */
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
                // The selected call is looked up again for each message; a null result skips the
                // floor request, but the service handling below still runs.
                final EmergencyCall tec = ecm.findCallByIndex(m.selectedCallIndex);
                Debugger.i("PTTBSM", "doPress, doCallback=" + m.doCallback +
                        ", hasFloor=" + m.hasFloor + ", selectedCallIndex=" +
                        m.selectedCallIndex + ", call=" + tec);
                DebugLog.event("PTT_PRESS");
                if (!m.hasFloor && tec != null) {
                    Debugger.i("PTTBSM", "Requesting Floor for call=" + m.selectedCallIndex);
                    m.requestingFloor = true;
                    Debugger.i("PTTBSM", "state=" + tec.getState() +
                            ", mo=" + tec.isMobileOriginated() + ", type=" + tec.getType());
                    // Per the log line, a call with state 2 and type 1 that is not mobile
                    // originated is an alert to answer. The answer action (0) is queued on its
                    // task runner before requestFloor is called.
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

                // doCallback comes from the last PttDebounceTask that changed state. It gates all
                // service-side handling of the press but not the floor request above.
                if (m.doCallback) {
                    final CoreServiceManager csm = m.serviceHolder.service;
                    final boolean requestingFloor = m.requestingFloor;
                    boolean isSuspended = false;
                    // isPackageSuspended exists only from API 28 (P); on older devices the package
                    // always counts as not suspended.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        isSuspended = csm.context.
                                getPackageManager().
                                isPackageSuspended();
                    }

                    // A nonzero phone call state or a suspended package skips all service handling
                    // of the press, as the warning in the else branch reports.
                    if (csm.telephonyHelper.getPhoneCallState() == 0 && !isSuspended) {
                        Debugger.i("ESCMan", "PTT pressed");
                        // The cached record-permission flag is synced with the live permission in
                        // both directions before the press goes further.
                        final boolean canRecordNow = PermissionUtils.
                                isPermissionGranted(csm.context,
                                        Manifest.permission.RECORD_AUDIO);
                        final AudioController v = csm.serviceStateManager;
                        final boolean hasRecordPermission = v.recordPermissionAllowed;
                        if (canRecordNow && !hasRecordPermission) {
                            v.setRecordPermission(true);
                        } else if (!canRecordNow &&
                                hasRecordPermission) {
                            v.setRecordPermission(false);
                        }

                        final ServiceEventHandler scr = csm.coreEventHandler;
                        final boolean ready = scr.service.coreClient.readyState;
                        final CoreServiceManager relayManager = scr.service;
                        final Configuration configuration = relayManager.getConfiguration();
                        Debugger.i("MO", "PushToReady?".concat(
                                configuration != null && configuration.enablePushToReady.use ? "Yes" : "No"));
                        // Labeled block so that the satellite path can skip posting PttPressTask
                        // with a break and still notify the chat service below.
                        pushToReady:
                        {
                            // Push-to-ready applies only when the core is not ready and the
                            // configuration enables it; with a null configuration the press is
                            // always posted.
                            if (!ready && configuration != null && configuration.enablePushToReady.use) {
                                final int satelliteState = CallUtils.getTimer();
                                Debugger.i("MO", "SatelliteState=" + satelliteState);
                                // Satellite state 0 skips all satellite work, and the press is
                                // posted.
                                if (satelliteState != 0) {
                                    final NetworkStateManager monitor = relayManager.telephonyHelper;
                                    // The idle ping deadline is restarted only once it has passed,
                                    // so presses inside the window leave it alone. For example, an
                                    // idlePingTimeout of 30 gives a deadline 30,000 ms from now.
                                    if (System.currentTimeMillis() >= monitor.idlePingDeadline) {
                                        final NetworkStateManager pingMonitor = relayManager.telephonyHelper;
                                        final Configuration pingConfig = pingMonitor.serviceHost.getConfiguration();
                                        final long idlePingTimeout;
                                        if (pingConfig != null) {
                                            idlePingTimeout = pingConfig.idlePingTimeout.use;
                                        } else {
                                            idlePingTimeout = 0L;
                                        }
                                        final IdlePingTask idlePingTask = pingMonitor.idlePingTask;
                                        // A timeout of zero or less, including a missing
                                        // configuration, clears the deadline and cancels the ping
                                        // task instead.
                                        if (idlePingTimeout <= 0L) {
                                            pingMonitor.idlePingDeadline = 0L;
                                            pingMonitor.preferences.cancel(idlePingTask);
                                        } else {
                                            DebugLog.debug2(8, "SNM: startIdlePing for ", idlePingTimeout,
                                                    " seconds.");
                                            pingMonitor.idlePingDeadline =
                                                    idlePingTimeout * 1000L + System.currentTimeMillis();
                                            idlePingTask.expired();
                                        }
                                    }
                                    // Only states 1 and 2 drop the press; any other nonzero state
                                    // falls through to posting it.
                                    if (satelliteState == 1 || satelliteState == 2) {
                                        Debugger.i("MO", "Need to prime satellite channel. Drop PTT press for now.");
                                        final NetworkStateManager primeMonitor = relayManager.telephonyHelper;
                                        final CoreServiceManager monitorManager = primeMonitor.serviceHost;
                                        final Configuration primeConfig = monitorManager.getConfiguration();
                                        if (primeConfig != null) {
                                            final CoreManager core = monitorManager.coreClient;
                                            ByteChunk address;
                                            if (core != null) {
                                                // The primary server's resolved address is used when
                                                // set, else the secondary's; with neither, no priming
                                                // starts but the not-ready tone still plays.
                                                final ByteChunk[] primary = core.primaryLink.addresses;
                                                if (primary == null || primary.length == 0
                                                        || (address = primary[0]) == null) {
                                                    final ByteChunk[] secondary = core.secondaryLink.addresses;
                                                    if (secondary != null && secondary.length > 0) {
                                                        address = secondary[0];
                                                    } else {
                                                        address = null;
                                                    }
                                                }
                                            } else {
                                                address = null;
                                            }
                                            if (address != null) {
                                                // The primer is created once and kept on the network
                                                // state manager for later presses.
                                                if (primeMonitor.primer == null) {
                                                    primeMonitor.primer = new SatellitePrimer(primeMonitor.appContext,
                                                            monitorManager.mainHandler);
                                                }
                                                Debugger.i("SNM", "Do satellite priming for "
                                                        + primeConfig.satellitePrimingTimeout.use + " seconds");
                                                final SatellitePrimer primer = primeMonitor.primer;
                                                final int serverPort = primeConfig.serverPort;
                                                final int primingTimeout = primeConfig.satellitePrimingTimeout.use;
                                                final CallObserver onPrimed = new CallObserver(22, primeMonitor);
                                                // A set thread field counts as priming already
                                                // running; the new request is then only logged with
                                                // a warning.
                                                if (primer.thread == null) {
                                                    Debugger.i("SP", "prime satellite for up to " + primingTimeout
                                                            + " seconds");
                                                    primer.callback = onPrimed;
                                                    primer.address = address;
                                                    primer.port = serverPort;
                                                    primer.active = true;
                                                    final long now = System.currentTimeMillis();
                                                    primer.startTime = now;
                                                    // For example, a 60 s priming timeout with now = T
                                                    // gives an endTime of T + 60,000 ms.
                                                    primer.endTime = primingTimeout * 1000L + now;
                                                    primer.lastSendTime = now;
                                                    // The satellite state is read again; if it has
                                                    // become 0 meanwhile, priming completes at once with
                                                    // false and no thread starts.
                                                    if (CallUtils.getTimer() == 0) {
                                                        onPrimed.onPrimingComplete(false);
                                                    } else {
                                                        (primer.thread = new Thread(primer, "SatellitePrimer")).start();
                                                    }
                                                } else {
                                                    Debugger.w("SP", "thread already running");
                                                }
                                            }
                                        }
                                        final AudioController va = relayManager.serviceStateManager;
                                        final Configuration.SoundProfile profile = va.getSoundProfile();
                                        // The not-ready tone needs an idle player, a loaded tone
                                        // and playReadyTone enabled in the sound profile.
                                        if (va.idlePlayer != null && va.notReadyTone != null
                                                && profile.playReadyTone.use) {
                                            Debugger.i("Audio", "playing notReadyTone");
                                            va.startPlayerIfNeeded(va.idlePlayer);
                                            va.idlePlayer.playBeep(va.notReadyTone, profile.toneGain.use, true);
                                        }
                                        // The press is dropped while the satellite channel is primed
                                        break pushToReady;
                                    }
                                }
                            }
                            // Reached on every non-dropping path; requestingFloor was captured
                            // after the floor request above, so it reflects that request.
                            scr.handler.post(new PttPressTask(scr, requestingFloor, false));
                        }

                        // The chat service is told of the press even when the satellite path
                        // dropped it.
                        final ESChatService service = csm.chatService;
                        if (service != null) {
                            final ServiceCallback listener = service.serviceNotifier;
                            if (listener != null) {
                                listener.pttKeyPressed();
                            }
                            csm.chatService.serviceHelper.send(null, "com.milalia.eptt.android.PTT_PRESS");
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
                // Same API 28 suspension check as for a press.
                boolean isSuspended = false;

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    isSuspended = rsm.context.
                            getPackageManager().
                            isPackageSuspended();
                }

                // Suspension blocks only the service notifications; the floor release below still
                // runs.
                if (isSuspended) {
                    Debugger.w("ESCMan", "PTT released: Ignored suspended");
                } else {
                    Debugger.i("ESCMan", "PTT released");

                    final ServiceEventHandler scr = rsm.coreEventHandler;
                    // Posts ManagerTask with code 5; unlike a press, a release makes no phone call
                    // state check.
                    scr.handler.post(new ManagerTask(scr, 5));

                    final ESChatService service = rsm.chatService;
                    if (service != null) {
                        service.serviceHelper.send(null, "com.milalia.eptt.android.PTT_RELEASE");
                    }
                }

                final EmergencyCall tEC = ecm.findCallByIndex(m.selectedCallIndex);

                // With no call, the emergency state is 0, which never forces a release.
                final int s = (tEC != null ? tEC.getEmergencyState() : 0);
                // The floor is released when held or requested, or when the call's emergency state
                // is 1, 2 or 5 even with neither flag set.
                if (m.hasFloor ||
                        m.requestingFloor ||
                        s == 1 ||
                        s == 5 ||
                        s == 2) {
                    Debugger.i("PTTBSM", "Releasing Floor for call=" + m.selectedCallIndex);
                    // requestingFloor is cleared even when no call exists; hasFloor is left for
                    // the floor events to clear.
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
                // Returning false lets the Handler fall back to its own handleMessage for other
                // message codes.
                return false;
        }

        return true;
    }
}

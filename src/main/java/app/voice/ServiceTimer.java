/*
 * Lets one NamedTimer class serve many owners: on expiry it first checks an explicit kind, then
 * falls back to testing the owner's class, and calls that owner's timeout action. Kinds 2, 3, 4
 * and 11 each cast the target and return. Any other kind reaches the class tests, where the first
 * matching type wins and a target matching none of them is ignored.
 */
package app.voice;

import app.callmanager.CoreManager;
import app.listsync.ListProtocol;
import app.listsync.ListSyncState;
import app.messagedb.TimerScheduler;
import app.signaling.TransactionManager;
import app.transaction.TransactionProcessor;

import com.milalia.eptt.android.common.LocationTracker;
import com.milalia.eptt.android.service.AudioDeviceManager;
import com.milalia.eptt.android.service.MessageCache;
import com.milalia.eptt.android.service.NetworkStateManager;
import com.milalia.eptt.core.common.SessionState;
import com.milalia.eptt.core.platform.NamedTimer;
import com.milalia.eptt.jcommon.Debugger;

import sync.SyncState;

/**
 * A NamedTimer that runs its owner's timeout when a TimerScheduler expires it; kind picks the
 * owner's action (0 = by the owner's class).
 */
public final class ServiceTimer extends NamedTimer {
    public final int kind;
    public final Object target;

    public ServiceTimer(Object target) {
        this(0, target);
    }

    public ServiceTimer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        // getClass throws on a null target, and a target of class Foo gets the name "FooTimer".
        this.name = target.getClass().getSimpleName() + "Timer";
    }

    @Override
    public void expired() {
        switch (kind) {
            case 2:
                ((LocationTracker) target).onSensorTimeout();
                return;
            case 3:
                ((MessageCache) target).purgeIfEnabled();
                return;
            case 4: {
                // A target of another class throws ClassCastException here, as in every cast case.
                AudioDeviceManager deviceManager = (AudioDeviceManager) target;
                Debugger.i("ESCVoice", "count: " + deviceManager.busyBonkAttempts);
                // At most 5 retries, 60 s apart; the run at count 5 drops the task.
                if (deviceManager.busyBonkAttempts < 5) {
                    deviceManager.busyBonkAttempts++;
                    deviceManager.audioSession.playBusyBonk();
                    // Reschedules this same timer object, so the attempt count lives on the device
                    // manager and not on the timer.
                    deviceManager.scheduler.schedule(this, 60000L);
                } else {
                    // Clearing the task reference ends the retries, since nothing reschedules the
                    // timer on this path.
                    deviceManager.busyBonkTask = null;
                }
                return;
            }
            case 11:
                // Provisioning did not finish in time: the only state PROVISION accepts.
                ((CoreManager) target).setSessionState(SessionState.USER_AUTHENTICATION);
                return;
            default:
                break;
        }
        // Kind 0, set by the one-argument constructor, always lands here.
        if (target instanceof TimerScheduler) {
            // Re-armed every minute so the alarm keeps checking that the service is alive.
            ((TimerScheduler) target).schedule(this, 60000L);
        } else if (target instanceof TransactionProcessor) {
            ((TransactionProcessor) target).processNext();
        } else if (target instanceof TransactionManager) {
            ((TransactionManager) target).failPrimarySocket();
        } else if (target instanceof ListSyncState) {
            ((ListSyncState) target).protocol.timeoutTask.expired();
        } else if (target instanceof ListProtocol) {
            ((ListProtocol) target).setState(SyncState.IDLE);
        } else if (target instanceof NetworkStateManager) {
            ((NetworkStateManager) target).checkNetworkStatus();
        }
    }
}

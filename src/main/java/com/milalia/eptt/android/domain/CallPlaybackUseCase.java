/*
 * Lets screens start, pause and stop playback of a recorded talk burst, and check whether a call
 * history entry has recordings. The service's recording player and timer scheduler are looked up
 * through ServiceBindingManager on every call. When the service isn't bound, or the binder or core
 * manager is missing, the player lookup gives null and the timer cancel does nothing. Each
 * playback command switches to the default dispatcher and hands this instance to a helper that
 * does the work.
 */
package com.milalia.eptt.android.domain;

import app.text.Checks;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CompletableJob;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import app.util.DebugLog;
import dispatch.CoroutineDispatchers;
import app.keystore.StringUtil;
import app.injection.ServiceBindingManager;
import app.injection.TimerExpiryHandler;
import app.network.CallMarker;
import app.network.PlaybackUseCase;
import kotlin.Unit;
import app.messagedb.TimerScheduler;

import com.milalia.eptt.android.service.CallRecordingPlayer;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.recording.RecordedTalkBurst;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Handles playback logic for recorded bursts.
 */
public final class CallPlaybackUseCase implements PlaybackUseCase, CoroutineScope {
    public final CoroutineDispatchers threadDispatcher;
    public RecordedTalkBurst currentBurst;
    /**
     * The one timer this use case owns, built once in the constructor; cancelTimer passes this
     * same object to the service scheduler's cancel.
     */
    public final TimerExpiryHandler playBackTimer;
    public CallMarker playBackJob;

    public CallPlaybackUseCase(CoroutineDispatchers threadDispatcher) {
        this.threadDispatcher = threadDispatcher;
        this.playBackTimer = new TimerExpiryHandler(1, this);
    }

    /**
     * Follows the chain bound flag, binder, core manager and returns the manager's configManager
     * field as the player. It returns null as soon as any link is missing, so callers must handle
     * a missing player.
     */
    public final CallRecordingPlayer getPlayer() {
        boolean bound = ServiceBindingManager.bound;
        CallRecordingPlayer player = null;
        if (bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    player = manager.configManager;
                }
            }
        }
        return player;
    }

    /** True when the service's recording player holds talk bursts of the call; false without a player. */
    public final boolean hasRecordedTalkBursts(com.milalia.eptt.core.common.CallHistEntry entry) {
        CallRecordingPlayer player = getPlayer();
        // A null entry also gives false, without asking the player.
        return player != null && entry != null && player.hasRecordedTalkBursts(entry);
    }

    public final void cancelTimer() {
        TimerExpiryHandler timer = this.playBackTimer;
        // The same isEnabledForDevice check decides below whether to cancel, so an idle timer is
        // left alone. A running timer is only cancelled when the service is bound and its core
        // manager exists; otherwise it keeps running.
        Debugger.i("CPBUC", "cancelTimer playBackTimerRunning=" + app.text.Intrinsics.isEnabledForDevice(timer));
        if (app.text.Intrinsics.isEnabledForDevice(timer)) {
            Debugger.i("CPBUC", "cancelTimer canceling timer");
            if (ServiceBindingManager.bound) {
                ServiceBinder binder = ServiceBindingManager.binder;
                if (binder != null) {
                    CoreServiceManager manager = binder.service.coreManager;
                    if (manager != null) {
                        TimerScheduler util = manager.timer;
                        util.cancel(timer);
                    }
                }
            }
        }
    }

    /**
     * Runs the playback work on the default dispatcher; the result is passed through without being
     * mapped to Unit.
     */
    public final Object startPlayBack(RecordedTalkBurst burst, Continuation $completion) {
        return DebugLog.withContext(Dispatchers.getDefault(),
                (scope, continuation) -> StartPlayBackKt.startPlayBack(this, burst, continuation), $completion);
    }

    public final Object pausePlayBack(Continuation $completion) {
        Object result = DebugLog.withContext(Dispatchers.getDefault(),
                (scope, continuation) -> PausePlayBackKt.pausePlayBack(this, continuation), $completion);
        // A suspended marker must go back to the caller untouched; any completed value collapses
        // to Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public final Object stopPlayBack(Continuation $completion) {
        Object result = DebugLog.withContext(Dispatchers.getDefault(),
                (scope, continuation) -> StopPlayBackKt.stopPlayBack(this, continuation), $completion);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // The shared scope job plus the default dispatcher, so coroutines launched in this scope
        // run off the main thread and are cancelled together with that job.
        CompletableJob job = StringUtil.getScope();
        return job.plus(Dispatchers.getDefault());
    }
}

/*
 * Drives playback of a call's recorded talk bursts for a screen. It loads the bursts of a
 * call-history entry into LiveData, starts, pauses, resumes and stops playback through
 * CallPlaybackUseCase, and deletes the burst files. Construction and onStarted register this view
 * model as the use case's playBackJob, and onCleared removes it. Play, pause and stop run as
 * coroutines launched in this scope. Scheduling the next burst goes through a timer held by the
 * core service manager, which is reached only while the service is bound.
 */
package com.milalia.eptt.android.viewmodel;

import kotlin.Unit;

import kotlin.coroutines.CoroutineContext;



import app.util.DebugLog;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import app.text.Checks;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.milalia.eptt.android.domain.CallPlaybackUseCase;
import com.milalia.eptt.android.service.CallRecordingPlayer;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.CallHistEntry;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.recording.RecordedTalkBurst;

import app.injection.ServiceBindingManager;
import app.injection.TimerExpiryHandler;
import app.voice.LogHelper;
import app.keystore.StringUtil;
import app.messagedb.TimerScheduler;
import dispatch.CoroutineDispatchers;
import app.network.CallMarker;
import app.network.PlaybackUseCase;

import java.util.ArrayList;
import java.util.List;

import java.util.Collections;

public final class CallPlaybackViewModel extends ViewModel implements CallMarker, CoroutineScope {
    public final CallPlaybackUseCase playbackUsc;

    public final MutableLiveData playState;

    /**
     * Bursts of the loaded entry, keeping only those with at least one frame; loadRecordedBursts
     * posts this value and flagBurstError reads it.
     */
    public final MutableLiveData<List<RecordedTalkBurst>> bursts;

    public final CoroutineDispatchers threadDispatcher;

    @Override
    public final CoroutineContext getCoroutineContext() {
        CoroutineDispatchers coroutineDispatchers = this.threadDispatcher;
        coroutineDispatchers.getClass();
        // The scope's context is the job from StringUtil.createJob() on the default dispatcher, so
        // launched playback calls run off the main thread.
        return StringUtil.createJob().plus(Dispatchers.getDefault());
    }

    public CallPlaybackViewModel(PlaybackUseCase playBackUsc, CoroutineDispatchers threadDispatcher) {
        super();
        Checks.checkNotNullParameter("playBackUsc", playBackUsc);
        Checks.checkNotNullParameter("threadDispatcher", threadDispatcher);
        // The use case must be a CallPlaybackUseCase; any other PlaybackUseCase fails this cast
        // with a ClassCastException.
        this.playbackUsc = (CallPlaybackUseCase) playBackUsc;
        this.threadDispatcher = threadDispatcher;
        this.bursts = new MutableLiveData();
        this.playState = new MutableLiveData();
        Debugger.w("CPBVM", "onStarted");
        ((CallPlaybackUseCase) playBackUsc).playBackJob = this;
    }

    /**
     * Links the use case back to this view model, as the constructor does; a playback screen calls
     * it when its view is created.
     */
    public final void onStarted() {
        Debugger.w("CPBVM", "onStarted");
        playbackUsc.playBackJob = this;
    }

    public final void loadRecordedBursts(CallHistEntry callHistEntry) {
        PlaybackUseCase playbackUseCase = this.playbackUsc;
        playbackUseCase.getClass();
        Object result;
        // A null entry posts nothing, so observers keep the previous list, and only the null-entry
        // message is logged.
        if (callHistEntry != null) {
            MutableLiveData mutableLiveData = this.bursts;
            playbackUseCase.getClass();
            CallRecordingPlayer player = ((CallPlaybackUseCase) playbackUseCase).getPlayer();
            // When there is no player or no burst list, an empty list is used, so observers still
            // receive a value.
            List allRecordedTalkBursts = player != null ? player.player.getRecordedTalkBursts(callHistEntry) : null;
            if (allRecordedTalkBursts == null) {
                allRecordedTalkBursts = Collections.emptyList();
            }
            ArrayList arrayList = new ArrayList();
            // Bursts with no frames are dropped; for example, bursts with 0, 120 and 45 frames
            // post a list of two.
            for (Object obj : allRecordedTalkBursts) {
                if (((RecordedTalkBurst) obj).totalFrames > 0) {
                    arrayList.add(obj);
                }
            }
            // postValue hands the list to the main thread, so this method may be called from a
            // background thread.
            mutableLiveData.postValue(arrayList);
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        if (result == null) {
            Debugger.i("CPBVM", "getRecordedTalkBurst null call entry");
        }
    }

    public final void flagBurstError(RecordedTalkBurst currentBurst, boolean z) {
        if (currentBurst == null) {
            return;
        }
        List currentBursts = (List) this.bursts.getValue();
        // The burst is flagged when no bursts are loaded or when the caller forces it with z.
        // Otherwise its flag is left as it is and is never cleared here.
        if (currentBursts == null || currentBursts.isEmpty() || z) {
            currentBurst.error = true;
        }
    }

    public final void playBurst(RecordedTalkBurst currentBurst) {
        // Returns at once; startPlayBack runs in a coroutine of this scope.
        DebugLog.launch(this, null, null, (scope, c) -> this.playbackUsc.startPlayBack(currentBurst, c), 3);
    }

    public final void scheduleNextBurst(RecordedTalkBurst recordedTalkBurst) {
        Checks.checkNotNullParameter("recordedTalkBurst", recordedTalkBurst);
        Debugger.w("CPBVM", "playNextBurstWithDelay");
        CallPlaybackUseCase callPlaybackUseCase = this.playbackUsc;
        callPlaybackUseCase.getClass();
        callPlaybackUseCase.currentBurst = recordedTalkBurst;
        // Any pending timer is cancelled first, so a repeated call starts the one-second wait
        // again rather than adding a second timer. When the service is not bound, the timer stays
        // cancelled and nothing is scheduled.
        callPlaybackUseCase.cancelTimer();
        // A one-second timer is set only while the core service is bound and the timer is not already set
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    TimerScheduler timers = manager.timer;
                    TimerExpiryHandler timer = callPlaybackUseCase.playBackTimer;
                    if (!timers.hasTimer(timer)) {
                        Checks.checkNotNullParameter("timer", timer);
                        Debugger.i("CPBUC", "scheduleTimer setting a timer for 1000 ms");
                        // The binding chain is read again before scheduling; a null at any step
                        // skips scheduling without a log.
                        if (ServiceBindingManager.bound) {
                            ServiceBinder currentBinder = ServiceBindingManager.binder;
                            if (currentBinder != null) {
                                CoreServiceManager currentManager = currentBinder.service.coreManager;
                                if (currentManager != null) {
                                    currentManager.timer.schedule(timer, 1000L);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public final void resumePlayback() {
        CallRecordingPlayer player = this.playbackUsc.getPlayer();
        // Logs false when there is no player.
        Boolean boolValueOf = Boolean.valueOf(player != null ? player.player.resume() : false);
        LogHelper.logInfoBool("resume playBackResumed =", boolValueOf.booleanValue(), "CPBVM");
    }

    @Override
    public final void onCleared() {
        Debugger.w("CPBVM", "onCleared");
        super.onCleared();
        // Unlinks the use case so it no longer points at a cleared view model.
        this.playbackUsc.playBackJob = null;
    }

    public final void stopPlayback() {
        Debugger.i("CPBVM", "stop play Back ");
        DebugLog.launch(this, null, null, (scope, c) -> this.playbackUsc.stopPlayBack(c), 3);
    }

    public final void pause() {
        Debugger.i("CPBVM", "pause playBlack");
        // Like playBurst, stop and pause return before the use case acts.
        DebugLog.launch(this, null, null, (scope, c) -> this.playbackUsc.pausePlayBack(c), 3);
    }

    /** The recent call whose recording is played; activity-scoped, so it outlives a configuration change. */
    public final MutableLiveData<CallHistEntry> currentRecentCall = new MutableLiveData<>();

    /** Whether the player holds recorded talk bursts of the entry; false while no player is there. */
    public final boolean hasRecordedTalkBursts(CallHistEntry entry) {
        CallRecordingPlayer player = playbackUsc.getPlayer();
        return player != null && entry != null && player.hasRecordedTalkBursts(entry);
    }

    /** Makes the entry the call to play. */
    public final void setCurrentBurst(CallHistEntry entry) {
        currentRecentCall.setValue(entry);
    }

    /** Loads the recorded bursts of the entry, which the playback screen observes. */
    public final void postCurrentBurstValue(CallHistEntry entry) {
        loadRecordedBursts(entry);
    }

    /**
     * Deletes the recorded talk bursts of the call being played: playback stops first, then the
     * burst files of the current recent call are removed. Nothing happens without a player or call.
     */
    public final void deleteCallRecording() {
        CallRecordingPlayer player = playbackUsc.getPlayer();
        CallHistEntry entry = currentRecentCall.getValue();
        if (player == null || player.player == null || entry == null) {
            Debugger.i("CPBVM", "deleteCallRecording nothing to delete");
            return;
        }
        // Playback is stopped before the files are removed. A file that cannot be deleted is
        // logged, and the loop continues with the remaining files.
        player.stop();
        java.io.File[] files = player.player.findBurstFiles(entry);
        // A null file array deletes nothing.
        if (files != null) {
            for (java.io.File file : files) {
                if (!file.delete()) {
                    Debugger.i("CPBVM", "deleteCallRecording could not delete " + file.getName());
                }
            }
        }
    }
}

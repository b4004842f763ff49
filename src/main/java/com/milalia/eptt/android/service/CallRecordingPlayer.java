/*
 * Plays back the recorded talk bursts of one call code and keeps their storage bounded by age. The
 * constructor opens a private app directory named after the call code plus "-recording". It hands
 * that directory to both a PlaybackSink and a RecordedCallPlayer, then runs a first purge. Each
 * purge pass ends by posting cleanupTask an hour ahead on a Handler bound to the given looper.
 * quitRecording cancels that schedule, deletes every file in the directory, stops playback and
 * drops both helpers. The playback and query methods forward to the RecordedCallPlayer.
 */
package com.milalia.eptt.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;

import com.milalia.eptt.android.common.BaseCallHistEntry;
import com.milalia.eptt.core.common.CallHistEntry;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.recording.RecordedCallPlayer;
import com.milalia.eptt.jcommon.recording.RecordedCallPlayerInterface;
import com.milalia.eptt.jcommon.recording.RecordedTalkBurst;

import app.recents.RecentCallsManager;
import app.messagedb.EcDsaKeyStore;
import app.voice.storage.PlaybackSink;
import com.milalia.eptt.jcommon.recording.UuidPrefixFilter;
import app.voice.AudioController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Plays recorded talk bursts and hourly purges recordings older than the configured age.
 * {@link RecordedCallPlayer} plays local files
 */
public final class CallRecordingPlayer implements RecordedCallPlayerInterface {

    private static final String TAG = "ESCCPM";

    /**
     * Source of the history entries whose recorder UUIDs and timestamps decide which recordings a
     * purge deletes.
     */
    public final RecentCallsManager callHistoryProvider;
    public final String callId;
    /**
     * Retention in hours; a negative value turns off both purging and the hourly reschedule.
     */
    public final int maxAgeHours;
    /**
     * Bound to the looper passed in, so cleanupTask runs on that looper's thread.
     */
    public final Handler handler;
    /**
     * Set to null by quitRecording; every forwarding method below dereferences it, so none may be
     * called after quitting.
     */
    public RecordedCallPlayer player;
    public PlaybackSink talkBurstStore;

    /**
     * The runnable posted an hour ahead at the end of each purge pass; it is removed before each
     * reschedule and on quit.
     */
    public final androidx.activity.DeferredTask cleanupTask = new androidx.activity.DeferredTask(17, this);

    public CallRecordingPlayer(Context context, AudioController voiceAudio, EcDsaKeyStore roomDb,
                               RecentCallsManager callHistoryProvider, String callId, int hours,
                               Looper serviceLooper) {
        Debugger.s(TAG, "initRecording: code=".concat(callId));

        this.callHistoryProvider = callHistoryProvider;
        this.callId = callId;
        this.maxAgeHours = hours;
        this.handler = new Handler(serviceLooper);

        // Each call code gets its own directory, so quitRecording can clear one call's recordings
        // by emptying that directory.
        final File recordingDir = context.getDir(callId.concat("-recording"), Context.MODE_PRIVATE);
        talkBurstStore = new PlaybackSink(recordingDir);
        talkBurstStore.hours = hours;
        talkBurstStore.ensureStorageBudget(true);
        player = new RecordedCallPlayer(recordingDir, voiceAudio, roomDb);

        // The first purge runs at once and schedules the next one.
        cleanupOldRecordings();
    }

    public final void cleanupOldRecordings() {
        // Cancels any pending run first, so a direct call plus a scheduled one never leave two
        // runs queued from this class.
        handler.removeCallbacks(cleanupTask);
        // After quitRecording player is null, so a late run does nothing and does not reschedule;
        // a negative maxAgeHours stops the schedule the same way.
        if (player != null && maxAgeHours >= 0) {
            final BaseCallHistEntry[] entries =
                    callHistoryProvider.getRecentCalls();
            if (entries != null) {
                ArrayList<UUID> recordingsToPurge = new ArrayList<>();
                // HOUR_IN_MILLIS is a long, so the product is computed in long arithmetic.
                // Example: maxAgeHours 2 and a clock of 10,000,000 ms give a cutoff of 2,800,000
                // ms.
                final long purgeTimeMs = System.currentTimeMillis() -
                        maxAgeHours * DateUtils.HOUR_IN_MILLIS;
                for (BaseCallHistEntry entry : entries) {
                    if (entry == null) continue;
                    // Timestamps are in seconds and are scaled to milliseconds: with that cutoff
                    // an entry stamped 2,000 s is purged and one stamped 3,000 s is kept.
                    if (entry.voiceRecorderUuid != null &&
                            entry.timestamp * 1000L < purgeTimeMs) {
                        recordingsToPurge.add(entry.voiceRecorderUuid);
                    }
                }
                for (UUID recording : recordingsToPurge) {
                    final PlaybackSink store = talkBurstStore;
                    // Takes the store's monitor, the same lock quitRecording takes, so the two
                    // deletion paths never run on this store at once.
                    synchronized (store) {
                        final File dir = store.dir;
                        final File[] files = dir != null
                                ? dir.listFiles(new UuidPrefixFilter(recording.toString())) : null;
                        if (files != null) {
                            DebugLog.debug3(8, "RVRE: deleteTalkBurstsForCall: count=",
                                    files.length, ", ", recording);
                            for (File file : files) {
                                try {
                                    // The boolean result of delete is ignored; a SecurityException
                                    // is logged and the loop moves on to the next file.
                                    file.delete();
                                } catch (SecurityException e) {
                                    DebugLog.debug3(2, "RVRE: Fail deleteTalkBurstsForCall: ",
                                            file.getName(), ", ", e);
                                }
                            }
                        }
                    }
                }
            }
            talkBurstStore.ensureStorageBudget(true);
            handler.postDelayed(cleanupTask, DateUtils.HOUR_IN_MILLIS);
        }
    }

    public final void quitRecording() {
        Debugger.s(TAG, "quitRecording: " + callId);
        handler.removeCallbacks(cleanupTask);
        if (callId != null) {
            final PlaybackSink store = talkBurstStore;
            if (store != null) {
                synchronized (store) {
                    final File dir = store.dir;
                    final File[] files = dir != null ? dir.listFiles() : null;
                    DebugLog.debug1(2, "RVRE: deleteAllTalkBursts: ",
                            files != null ? Integer.valueOf(files.length) : null);
                    if (files != null) {
                        for (File file : files) {
                            try {
                                file.delete();
                            } catch (SecurityException e) {
                                DebugLog.debug3(2, "RVRE: Fail deleteAllTalkBursts: ",
                                        file.getName(), ", ", e);
                            }
                        }
                    }
                }
            }
        }
        // stop must run before player is nulled, since it forwards to the player.
        stop();
        talkBurstStore = null;
        player = null;
    }

    @Override
    public List<RecordedTalkBurst> getRecordedTalkBursts(CallHistEntry callEntry) {
        return player.getRecordedTalkBursts(callEntry);
    }

    @Override
    public boolean hasRecordedTalkBursts(CallHistEntry callEntry) {
        return player.hasRecordedTalkBursts(callEntry);
    }

    @Override
    public boolean hasAnyRecordedTalkBursts(CallHistEntry callEntry) {
        return player.hasAnyRecordedTalkBursts(callEntry);
    }

    @Override
    public boolean play(RecordedTalkBurst talkBurst) {
        return player.play(talkBurst);
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public boolean resume() {
        return player.resume();
    }

    @Override
    public boolean skipForward() {
        return player.skipForward();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public boolean skipReverse() {
        return player.skipReverse();
    }

    @Override
    public void setListener(Listener listener) {
        player.setListener(listener);
    }
}

/*
 * Finds and plays a call's recorded talk bursts. Burst files sit in one directory and are picked
 * by a name prefix equal to the call's recorder UUID; getRecordedTalkBursts parses each name into
 * a RecordedTalkBurst, drops short ones, sorts by timestamp, and fills in call-wide frame offsets
 * and participant names. play starts a PlayerThread for one burst at a time, and pause, resume,
 * stop and the skip methods steer it through the shared paused, stopped and blobReader fields.
 * This object's monitor guards the flags and is what the thread waits on while paused.
 */
package com.milalia.eptt.jcommon.recording;

import com.milalia.eptt.core.common.CallHistEntry;
import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.BlobRecordingReader;
import com.milalia.eptt.jcommon.VoicePrivacy;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public final class RecordedCallPlayer implements RecordedCallPlayerInterface {
    public final File directory;
    public final RecordedCallPlayerInterface.Voice voice;
    public final VoicePrivacy keys;
    public final NoOpPlaybackListener noOpListener;

    /**
     * Set along with paused by play, stop and the thread's exit; the thread reads it under this
     * object's lock on each pass.
     */
    public boolean stopped = false;
    /**
     * Never null, since setListener substitutes noOpListener; the thread reads it at each
     * callback, so a change takes effect mid-playback.
     */
    public Listener listener;
    /**
     * Non-null while a burst plays; play refuses a second burst until the thread's finally block
     * clears it.
     */
    public PlayerThread playerThread = null;
    /**
     * Set by the running thread when it opens a burst file and read by the skip methods.
     */
    public BlobRecordingReader blobReader = null;
    public boolean paused = false;

    public RecordedCallPlayer(final File recsDir, final RecordedCallPlayerInterface.Voice voice, final VoicePrivacy keys) {
        this.directory = recsDir;
        this.voice = voice;
        this.keys = keys;
        noOpListener = new NoOpPlaybackListener();
        listener = noOpListener;
    }

    public final File[] findBurstFiles(final CallHistEntry callHistEntry) {

        // Get a file list from the audio directory.
        UUID uuid = callHistEntry.voiceRecorderUuid;
        // A call with no recorder UUID yields null, as does File.listFiles when the directory
        // cannot be listed.
        String uuidstr = uuid != null ? uuid.toString() : null;
        return uuidstr != null ? directory.listFiles(new UuidPrefixFilter(uuidstr)) : null;
    }

    @Override
    public final List getRecordedTalkBursts(final CallHistEntry callHistEntry) {

        // [UUID]-[Call Start Timestamp]-[User ID]-[GSS]-[# of frames].[File Extension]
        final UUID uuid = callHistEntry.voiceRecorderUuid;
        final String uuidstr = uuid != null ? uuid.toString() : null;

        // Get a file list from the audio directory.
        File[] files = findBurstFiles(callHistEntry);
        // No matching files returns null, while files that all fail the checks below give an empty
        // list.
        if (files == null || files.length == 0) {
            DebugLog.debug1(2, "RCP: No files match uuid=", uuidstr);
            return null;
        }

        // Refine files down to total set of talk bursts associated with this
        // call.
        final List<RecordedTalkBurst> recordedTalkBursts = new ArrayList<>(files.length);
        for (final File f : files) {
            // A UUID string has four hyphens, so a well-formed name splits into nine parts: five
            // for the UUID, then timestamp, user ID, GSS, and frames with extension. Other shapes
            // are skipped, and non-numeric fields throw NumberFormatException out of this method.
            String[] fsplit = f.getName().split("-");
            if (fsplit.length == 9) {
                RecordedTalkBurst b = new RecordedTalkBurst();
                b.uuid = uuidstr;
                b.ts = Long.parseLong(fsplit[5]);
                // The name holds seconds and Date takes milliseconds, so 1000 becomes 1,000,000
                // ms.
                b.timestamp = new Date(b.ts * 1000);
                b.userId = Integer.parseInt(fsplit[6]);
                b.globalSequenceStart = Integer.parseInt(fsplit[7]);
                // For a last part such as "120.ext", s2 is {"120", "ext"} and totalFrames is 120;
                // with more or fewer dots totalFrames keeps its initial value.
                final String[] s2 = fsplit[8].split("\\.");
                if (s2.length == 2) {
                    b.totalFrames = Integer.parseInt(s2[0]);
                } else {
                    DebugLog.debug3(2, "RCP: Could not get total frames from ", fsplit[8], ", uuid=", uuidstr);
                }

                // Bursts shorter than MIN_BURST_LEN (5 frames) are dropped; each kept burst gets
                // the entry's key and nonce, which PlayerThread loads into the native layer.
                if (b.totalFrames >= MIN_BURST_LEN) {
                    // Add privacy keys from the call history entry.
                    b.key = callHistEntry.voiceRecorderKey;
                    b.nonce = callHistEntry.voiceRecorderNonce;

                    DebugLog.debug3(8, "RCP: Add talk burst to call uuid=", uuidstr, ", uid=", b.userId);
                    recordedTalkBursts.add(b);
                } else {
                    DebugLog.debug7(2, "RCP: Skip talk burst to call uuid=", uuidstr, ", uid=", b.userId,
                            ", f=", b.totalFrames, ", uuid=", uuidstr);
                }
            }
        }

        // Talk bursts may not have been sorted in the File[] array, but we
        // need them in timestamp order.
        Collections.sort(recordedTalkBursts, new TimestampComparator());

        // Walk the talk bursts, filling in participant details for playback.
        int cfs = 0;
        final int liiiist = recordedTalkBursts.size();
        for (int i = 0; i < liiiist; ++i) {
            RecordedTalkBurst b = recordedTalkBursts.get(i);
            b.index = i;
            // callFrameStart is the running sum of the earlier bursts' frames: totals 10, 30 and 8
            // give starts 0, 10 and 40, while index records the sorted position.
            b.callFrameStart = cfs;
            cfs += b.totalFrames;

            CallHistEntry.Participant p = null;

            // Check the originator first.
            if (callHistEntry.originator != null && callHistEntry.originator.userId == b.userId) {
                // The originator is checked before the participant list; within the list the first
                // entry with a matching userId wins.
                p = callHistEntry.originator;
            } else {
                // Check the rest of the list.
                List<CallHistEntry.Participant> participants = callHistEntry.participants;
                if (participants != null) {
                    for (CallHistEntry.Participant tmp : participants) {
                        if (tmp.userId == b.userId) {
                            p = tmp;
                            break;
                        }
                    }
                }
            }

            if (p != null) {
                // Copy some fields over and check if this is the originator.
                b.username = p.username;
                b.firstName = p.firstName;
                b.lastName = p.lastName;

                if (callHistEntry.originator != null && callHistEntry.originator.userId == b.userId) {
                    b.isOriginator = true;
                }
            } else {
                DebugLog.debug3(2, "RCP: No detail for userId=", b.userId, ", uuid=", uuidstr);
            }
        }

        return recordedTalkBursts;
    }

    @Override
    public final boolean hasAnyRecordedTalkBursts(final CallHistEntry callHistEntry) {
        File[] files = findBurstFiles(callHistEntry);
        // Counts any file with the UUID prefix, without the name parsing or length check that
        // hasRecordedTalkBursts applies.
        return files != null && files.length > 0;
    }

    @Override
    public final boolean hasRecordedTalkBursts(final CallHistEntry callHistEntry) {
        final UUID uuid = callHistEntry.voiceRecorderUuid;
        final String uuidstr = uuid != null ? uuid.toString() : null;

        File[] files = findBurstFiles(callHistEntry);
        if (files == null || files.length == 0) {
            DebugLog.debug1(2, "RCP: has: No files match uuid=", uuidstr);
            return false;
        }

        // Returns true at the first nine-part name whose frame count reaches MIN_BURST_LEN, using
        // the same tests as getRecordedTalkBursts without building bursts.
        for (final File f : files) {
            String[] fsplit = f.getName().split("-");
            if (fsplit.length == 9) {
                final String[] s2 = fsplit[8].split("\\.");
                if (s2.length == 2) {
                    // check (at least) total frames
                    if (Integer.parseInt(s2[0]) >= MIN_BURST_LEN) {
                        return true;
                    } else {
                        DebugLog.debug7(2, "RCP: has: Skip talk burst to call uuid=", uuidstr, ", uid=", Integer.parseInt(fsplit[6]),
                                ", f=",Integer.parseInt(s2[0]), ", uuid=", uuidstr);
                    }
                } else {
                    DebugLog.debug3(2, "RCP: has: Could not get total frames from ", fsplit[8], ", uuid=", uuidstr);
                }
            }
        }
        return false;
    }

    @Override
    public final void setListener(final Listener listener) {
        this.listener = listener != null ? listener : noOpListener;
    }

    @Override
    public final synchronized boolean play(final RecordedTalkBurst burst) {
        DebugLog.debug1(8, "RCP: playTalkBurst: ", burst.index + ", " + playerThread);

        // Sanity and state checks.
        if (playerThread != null) {
            // Only one burst plays at a time, so the caller gets false while a thread exists.
            return false;
        }

        // The flags are reset before the thread starts so its first check does not see a stop or
        // pause left from the previous burst.
        stopped = false;
        paused = false;

        playerThread = new PlayerThread(this);
        playerThread.burst = burst;
        playerThread.start();

        return true;
    }

    @Override
    public final synchronized void pause() {
        // Stop native playback and mark the player as paused.
        voice.stopRecordedVoicePlayback();
        // The thread sees the flag at its next pass, after its sleep, then notifies the listener
        // and waits on this object.
        paused = true;
    }

    @Override
    public final synchronized boolean resume() {
        boolean resumed = false;

        // After stop nothing happens, because stop sets paused too, and resume returns false.
        if (paused && !stopped) {
            DebugLog.debug0(8, "RCP: start voice playback");
            // Restart native playback and notify the player thread.
            voice.startRecordedVoicePlayback();
            paused = false;

            try {
                // Wakes the player thread blocked in wait() inside its paused loop.
                notifyAll();
                resumed = true;
            } catch (final IllegalMonitorStateException x) {
                // Shouldn't happen. Ignore it.
            }
        }

        return resumed;
    }

    @Override
    public final synchronized void stop() {
        DebugLog.debug0(8, "RCP: stop voice playback");
        // Set stopped to true, pause the player if necessary, and notify the player thread.
        final boolean locked = paused;
        // Setting paused as well makes any later resume refuse to restart playback.
        paused = true;
        stopped = true;
        // Only a paused thread waits on this monitor, so notifyAll is needed only then; a running
        // thread sees stopped at its next pass.
        if (locked) {
            try {
                notifyAll();
            } catch (final IllegalMonitorStateException x) {
                // Shouldn't happen. Ignore it.
            }
        }
    }

    @Override
    public final boolean skipForward() {
        boolean skipped = false;

        try {
            // Resuming first wakes a paused thread; resume takes the same lock, which a Java
            // monitor allows the holding thread to enter again.
            synchronized (this) {
                // Make sure we resume first.
                if (paused) {
                    resume();
                }
            }

            // Read once into a local so the null check and the skip use the same reader; any
            // exception from the reader makes the method return false.
            final BlobRecordingReader reader = blobReader;
            if (reader != null) {
                reader.skipForward(SKIP_TIME);
            }

            skipped = true;
        } catch (final Exception x) {
        }

        return skipped;
    }

    @Override
    public final boolean skipReverse() {
        boolean skipped = false;

        try {
            synchronized (this) {
                // Make sure we resume first.
                if (paused) {
                    resume();
                }
            }

            final BlobRecordingReader reader = blobReader;
            if (reader != null) {
                // Same order as skipForward: resume first, then move the reader backward, here
                // with no time argument.
                reader.skipReverse();
            }

            skipped = true;
        } catch (final Exception x) {
        }

        return skipped;
    }
}

package com.milalia.eptt.jcommon.recording;

import com.milalia.eptt.core.common.CallHistEntry;
import com.milalia.eptt.core.platform.ByteBuf;
import com.milalia.eptt.core.platform.ByteRingBuffer;

import java.util.List;

public interface RecordedCallPlayerInterface {
    interface Voice extends ByteRingBuffer {
        /**
         * Begin playback of recorded voice.
         *
         * @return 0 on success, or a non-zero error code.
         */
        int startRecordedVoicePlayback();

        /**
         * End playback of recorded voice.
         */
        int stopRecordedVoicePlayback();

        boolean isVoiceActive();

        /**
         * Plays a recorded voice blob.
         * @param blob input buffer read from the recording file
         */
        int playRecordedVoiceBlob(ByteBuf blob);
    }

    /**
     * These callback methods will be called on the worker thread, so it is the
     * client's responsibility to marshal the events over to the UI thread if
     * that is necessary.
     */
    interface Listener {
        /**
         * position receives the burst index, not a frame offset.
         */
        void playbackStarted(RecordedTalkBurst burst, int position, int framesTotal);
        void playbackPaused(RecordedTalkBurst burst);
        void playbackProgress(RecordedTalkBurst burst, int frameCount, int framesTotal);
        void playbackComplete(RecordedTalkBurst burst);
        void playbackError(RecordedTalkBurst burst, Error error, String reason);

        /**
         * Errors are reported with the {@link Listener#playbackError} method.
         */
        enum Error {
            INTERRUPTED,
            FILE_CORRUPTED,
            /**
             * Reading the next voice blob from the recording file failed.
             */
            PLAYBACK_FAILURE,
            /**
             * The player failed to start.
             */
            PLAYER_STARTUP_FAILURE,
            /**
             * Something happened that we weren't expecting.
             */
            GENERAL,
        }
    }

    /**
     * Skip distance passed to the blob reader by skipForward; skipReverse passes no amount.
     */
    int SKIP_TIME = 500;

    /**
     * Bursts with fewer total frames than this are left out of listings and do not count for
     * hasRecordedTalkBursts.
     */
    int MIN_BURST_LEN = 5;

    /**
     * Returns null, not an empty list, when no file matches the entry's recorder UUID.
     */
    List<RecordedTalkBurst> getRecordedTalkBursts(CallHistEntry callHistEntry);

    /**
     * True only if some file parses to at least MIN_BURST_LEN frames; unlike
     * hasAnyRecordedTalkBursts it looks at file names.
     */
    boolean hasRecordedTalkBursts(CallHistEntry callHistEntry);

    /**
     * @return true if any recording files exist for the call or conference
     *     associated with the call history entry
     */
    boolean hasAnyRecordedTalkBursts(CallHistEntry callHistEntry);

    void setListener(Listener listener);

    /**
     * Returns false without starting anything while a player thread is already running.
     */
    boolean play(RecordedTalkBurst burst);

    void pause();

    boolean resume();

    void stop();

    boolean skipForward();

    boolean skipReverse();
}

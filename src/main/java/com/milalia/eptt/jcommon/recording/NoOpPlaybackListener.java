/*
 * Implements every Listener callback as an empty method, so RecordedCallPlayer can use it as the
 * default listener and call listener methods without null checks, even after setListener(null).
 */
package com.milalia.eptt.jcommon.recording;

public final class NoOpPlaybackListener implements RecordedCallPlayerInterface.Listener {

    @Override
    public final void playbackStarted(final RecordedTalkBurst burst, final int frameStart, final int framesTotal) {
    }

    @Override
    public final void playbackPaused(final RecordedTalkBurst burst) {
    }

    @Override
    public final void playbackProgress(final RecordedTalkBurst burst, final int framesPlayed, final int framesTotal) {
    }

    @Override
    public final void playbackComplete(final RecordedTalkBurst burst) {
    }

    @Override
    public final void playbackError(final RecordedTalkBurst burst, final Error error, final String reason) {
    }
}

/*
 * Pairs a native Voice output with VoicePrivacy keys in one BlobSource object; PlayerThread builds
 * one for each playback and hands it to BlobRecordingReader.
 */
package com.milalia.eptt.jcommon.recording;

import com.milalia.eptt.jcommon.BlobSource;
import com.milalia.eptt.jcommon.VoicePrivacy;

/**
* Binds a VoicePrivacy and a native voice output.
*/
public final class PlaybackBinding implements BlobSource {
    public final RecordedCallPlayerInterface.Voice voice;
    public final VoicePrivacy keys;

    public PlaybackBinding(final RecordedCallPlayerInterface.Voice voice, final VoicePrivacy keys) {
        this.keys = keys;
        this.voice = voice;
    }
}

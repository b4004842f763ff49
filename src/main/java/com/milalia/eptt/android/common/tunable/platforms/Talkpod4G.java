/*
 * Subclass of Talkpod whose constructor logs at info level and then overrides inherited audio
 * tunables: the music stream, audio focus in the foreground, two silence frames between beep and
 * record, and a fixed voice-communication microphone.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import android.media.AudioManager;
import android.media.MediaRecorder;

import com.milalia.eptt.jcommon.Debugger;

public class Talkpod4G extends Talkpod {
    public static String[] getSignature() {
        return new String[]{
                "alps.n58a",
        };
    }

    public Talkpod4G() {
        Debugger.i("PT", "Talkpod 4G Tunables");
        audioStream = AudioManager.STREAM_MUSIC;
        acquireAudioFocusOnForeground = true;
        silenceFramesBetweenBeepAndRecord = 2;
        useFixedMicSource = true;
        fixedMicSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
    }
}

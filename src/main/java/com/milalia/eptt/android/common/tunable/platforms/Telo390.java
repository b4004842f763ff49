/*
 * Extends PlatformTunables directly. getSignature returns a single identifier string, and the
 * constructor logs at error level before setting inherited fields: the music stream, no silence
 * frames, a fixed voice-communication microphone, communication audio mode always on, 50 recents,
 * and the headless, LED and no-start-path flags.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import android.media.AudioManager;
import android.media.MediaRecorder;

import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.jcommon.Debugger;

public class Telo390 extends PlatformTunables {

    public static String[] getSignature() {
        return new String[]{"telo_te390.telo_te390"};
    }

    public Telo390() {
        Debugger.e("PT", "Telo390 Tunables");
        audioStream = AudioManager.STREAM_MUSIC;
        silenceFramesBetweenBeepAndRecord = 0;

        useFixedMicSource = true;
        fixedMicSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
        audioModeAlwaysInCommunication = true;

        recentsMax = 50;
        hasNoWayToStartApp = true;
        isHeadless = true;
        hasLed = true;
    }

}

/*
 * Extends PlatformTunables directly. getSignature returns a single identifier string, and the
 * constructor logs at error level before setting inherited fields: the music stream, two silence
 * frames, a fixed voice-communication microphone and no earpiece. It also sets 50 recents, the
 * purpose-built PTT, emergency-button and small-screen flags, communication audio mode, and a
 * player that is not always running with at most 4 silent frames.
 */
package com.milalia.eptt.android.common.tunable.platforms;

import android.media.AudioManager;
import android.media.MediaRecorder;

import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.jcommon.Debugger;

public class Telo580 extends PlatformTunables {

    public static String[] getSignature() {
        return new String[]{"alps.telo_te580"};
    }

    public Telo580() {
        Debugger.e("PT", "Telo580 Tunables");
        audioStream = AudioManager.STREAM_MUSIC;
        silenceFramesBetweenBeepAndRecord = 2;

        useFixedMicSource = true;
        fixedMicSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;

        hasEarpiece = false;

        recentsMax = 50;
        isPurposeBuiltPttDevice = true;
        hasDedicatedEmergencyButton = true;
        hasSmallScreenWithKeypad = true;
        audioModeAlwaysInCommunication = true;

        playerAlwaysRunning = false;
        playerMaxNumSilentFrames = 4;

    }

}

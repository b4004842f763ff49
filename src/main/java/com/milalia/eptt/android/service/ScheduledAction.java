/*
 * Timer for the emergency call manager whose expiry does one of two jobs, chosen by mode. Mode 0
 * handles the emergency press timeout and lets the manager act; any other mode ends emergency
 * voice recording.
 */
package com.milalia.eptt.android.service;

import com.milalia.eptt.core.platform.NamedTimer;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.EmergencyVoiceSender;

import com.milalia.eptt.android.service.LogUtil;
import app.voice.AudioController;

public final class ScheduledAction extends NamedTimer {
    public int mode;
    public final EmergencyCallManager call;

    /**
     * Without an explicit mode the timer acts as the record timer, because 1 takes the non-zero
     * branch.
     */
    public ScheduledAction(EmergencyCallManager call) {
        this.mode = 1;
        this.call = call;
    }

    public ScheduledAction(EmergencyCallManager call, int mode) {
        super();
        this.mode = mode;
        this.call = call;
    }

    @Override
    public void expired() {
        EmergencyCallManager callManager;
        int i = this.mode;
        if (i == 0) {
            callManager = this.call;
            Debugger.i("ESCCallMan", "emergencyCallPressTimeout: active=" + callManager.isEmergencyActive());
            callManager.onEmergencyActionFired();
        } else {
            callManager = this.call;
            Debugger.i("ESCCallMan", "emergency record timer expired");
            AudioController audio = callManager.audioController;
            Debugger.i("Audio", "StopVoiceRecordEmergency: emergencyMode=" + audio.emergencyMode);
            EmergencyVoiceSender sender = audio.emergencyRecorder;
            // The recording flag is logged and cleared only when an emergency recorder exists;
            // stopVoiceRecordInternal(8) runs either way.
            if (sender != null) {
                StringBuilder sb = new StringBuilder("stopRecord: ");
                LogUtil.appendAndLog(sb, sender.recording, "EV");
                sender.recording = false;
            }
            audio.stopVoiceRecordInternal(8);
        }
    }
}

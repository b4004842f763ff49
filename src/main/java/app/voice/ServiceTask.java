/*
 * Runs one AudioController action on the handler, picked by kind. Kinds 0, 3 and 6, and any kind
 * not listed, call scheduleCleanup. Kind 1 plays a pending channel sound once, 2 restarts
 * recording for emergency mode, 4 sets up audio and requests focus after a voice call, and 5
 * starts the channel player.
 */
package app.voice;

import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.EmergencyVoiceSender;

public final class ServiceTask implements Runnable {
    public final int kind;
    public final AudioController controller;

    public ServiceTask(AudioController service, int kind) {
        this.kind = kind;
        this.controller = service;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                this.controller.scheduleCleanup();
                return;
            }
            case 1: {
                AudioController audio = this.controller;
                GroupList.Entry pendingChannel = audio.pendingChannel;
                // The pending entry is cleared after playing, so a repeated run does not sound it
                // again.
                if(pendingChannel != null) {
                    audio.playChannelSound(pendingChannel);
                    audio.pendingChannel = null;
                }
                return;
            }
            case 2: {
                AudioController audio = this.controller;
                Debugger.w("Audio", "Restart recorder for emergency mode");
                EmergencyVoiceSender emergencyRecorder = audio.emergencyRecorder;
                // Restarts only when an emergency recorder exists and is still recording; the
                // recordState lock keeps the two recorder calls together.
                if(emergencyRecorder != null && emergencyRecorder.recording) {
                    synchronized(audio.recordState) {
                        audio.recorder.setDeliverAudio();
                        audio.recorder.startRecord();
                    }
                }

                return;
            }
            case 3: {
                this.controller.scheduleCleanup();
                return;
            }
            case 4: {
                AudioController audio = this.controller;
                Debugger.w("Audio", "voiceCallEnded requestAudioFocus");
                audio.setupAudio(true, false);
                audio.requestAudioFocus(true);
                return;
            }
            case 5: {
                AudioController audio = this.controller;
                Debugger.i("Audio", "start playing channel name");
                audio.channelPlayer.start();
                return;
            }
            case 6: {
                this.controller.scheduleCleanup();
                return;
            }
            default: {
                this.controller.scheduleCleanup();
                return;
            }
        }
    }
}

/*
 * Runs one of two audio jobs on the controller's main handler, picked by kind. Kind 0 is a
 * repeating incoming-call alert: each run vibrates and/or queues the call tone, based on ringer
 * mode and call state, then reposts itself every five seconds while endlessAlertActive stays true.
 * Any other kind stops the call player unless it should play continuously. It then schedules
 * cleanup half a second later through a ServiceTask of kind 0.
 */
package app.voice;

import android.media.AudioManager;

import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.jcommon.Debugger;

import com.milalia.eptt.android.service.LogUtil;

public final class AlertTask implements Runnable {
    public final AudioController controller;
    public final int kind;


    public AlertTask(AudioController controller, int kind) {
        this.kind = kind;
        this.controller = controller;

    }

    public final void run() {
        boolean dirty;
        switch(this.kind) {
            case 0: {
                AudioController controller = this.controller;
                LogUtil.logFlag(new StringBuilder("playEndlessAlert, enabled="), this.controller.endlessAlertActive, "Audio");
                if(controller.endlessAlertActive) {
                    int ringerMode = this.controller.audioManager.getRingerMode();
                    Configuration.SoundProfile profile = controller.getSoundProfile();
                    AudioPlayer player;
                    // The call player serves the alert when endlessAlertFlag is set; otherwise the
                    // idle player, which has no decoder, plays the raw tone.
                    if(controller.endlessAlertFlag) {
                        player = controller.callPlayer;
                    }
                    else {
                        player = controller.idlePlayer;
                    }
                    // Example: a normal ringer with no voice call gives sound, a vibrate ringer
                    // gives vibration only, and a silent ringer gives neither, yet the task still
                    // reposts itself.
                    boolean soundFlag = ringerMode == AudioManager.RINGER_MODE_NORMAL && !controller.voiceCallActive;
                    boolean vibrateFlag = ringerMode == AudioManager.RINGER_MODE_NORMAL && profile.vibrateOnIncomingCall.use || ringerMode == AudioManager.RINGER_MODE_VIBRATE;
                    LogUtil.logFlag(LogHelper.newBuilderIntBool("playEndlessAlert: rm=", ringerMode, ", play=", soundFlag, ", vib="), vibrateFlag, "Audio");

                    if(vibrateFlag) {
                        controller.vibrator.vibrate(2000L);
                    }
                    if(player != null && controller.callTone != null && soundFlag) {
                        Debugger.i("Audio", "playing endlessAlert");
                        boolean voiceCallActive = controller.isInCall();
                        if(!voiceCallActive) {
                            controller.volumeController.prepare();
                        }
                        boolean beep = false;
                        // beep is false only when the flag is set and the chosen player is already
                        // playing; both values go to setupAudio before the player starts.
                        dirty = voiceCallActive || controller.endlessAlertFlag;
                        if(!controller.endlessAlertFlag || !player.playing) {
                            beep = true;
                        }
                        controller.setupAudio(dirty, beep);
                        controller.startPlayerIfNeeded(player);
                        // The last argument marks the tone as a ringtone, so playBeep may prepend
                        // the configured ringtone silence frames.
                        player.playBeep(controller.callTone, profile.ringGain.use, true);
                    }

                    // repeats until the alert is switched off
                    controller.mainHandler.postDelayed(this, 5000L);
                }
                return;
            }
            default: {
                AudioController controller = this.controller;
                controller.recordedCallPlaying = false;
                if(controller.callPlayer != null && !controller.shouldPlayContinuously()) {
                    AudioPlayer player = controller.callPlayer;
                    // A player still playing and expecting voice data sets cleanupDelayed before
                    // it is stopped; its queue is not cleared.
                    if(player.playing && player.expectData) {
                        controller.cleanupDelayed = true;
                    }
                    player.stopPlayback(0L, false);
                    controller.callPlayer.setContinuousPlayback(false);
                }

                // Runs whether or not a player was stopped, so cleanup is always scheduled 500 ms
                // after this path.
                controller.mainHandler.postDelayed(new ServiceTask(controller, 0), 500L);
                return;
            }
        }
    }
}

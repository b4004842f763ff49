/*
 * Background setup for the audio controller, in one of two modes chosen by constructor. Mode 0,
 * given a Context, loads the native Opus library and builds the shared vocoder, the decoding call
 * player, the decoder-less idle player and the recorder. It then applies tunables and registers
 * the SCO state receiver, and last sets initLatch.active and wakes threads waiting on the latch.
 * Mode 1, given tone file names or null, loads each tone into its controller field. Both modes
 * write straight into the controller's public fields, so values appear there as each step
 * finishes.
 */
package app.voice;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.opus.Opus;


public final class AudioInitThread extends Thread {
    public final AudioController controller;
    public final Object arguments;
    public final int mode;

    public AudioInitThread(AudioController owner, Context context) {
        super("AudioInit");
        this.mode = 0;
        this.controller = owner;
        this.arguments = context;
    }

    /**
     * Unlike mode 0, this thread keeps the default thread name.
     */
    public AudioInitThread(AudioController owner, String[] names) {
        super();
        this.mode = 1;
        this.controller = owner;
        this.arguments = names;
    }

    public final void run() {
        switch (this.mode) {
            case 0:
                {
                    // Loaded first so the native methods of the Opus object created next can bind.
                    System.loadLibrary("jniopus");
                    this.controller.vocoder = new Opus();
                    this.controller.vocoder.init();
                    this.controller.vocoder.setDebugFilter(31); // 0x1f
                    // The call player and the recorder share this one vocoder instance, so it is
                    // created before either of them.
                    this.controller.callPlayer = new AudioPlayer("CAP", this.controller.vocoder, this.controller.tunables, this.controller.mainHandler);
                    this.controller.callPlayer.controller = this.controller;
                    this.controller.callPlayer.audioAttributes = this.controller.buildAudioAttributes();
                    if(this.controller.callPlayer.track != null) {
                        Debugger.w(this.controller.callPlayer.tag, "Audio attributes changed while playing. Won\'t take effect until next start");
                    }
                    // With a null decoder this player's queueBlob rejects every voice blob as
                    // invalid; it plays beeps and silence only.
                    this.controller.idlePlayer = new AudioPlayer("NAP", null, this.controller.tunables, this.controller.mainHandler);
                    this.controller.idlePlayer.controller = this.controller;
                    this.controller.idlePlayer.audioAttributes = this.controller.buildAudioAttributes();
                    if(this.controller.idlePlayer.track != null) {
                        Debugger.w(this.controller.idlePlayer.tag, "Audio attributes changed while playing. Won\'t take effect until next start");
                    }
                    this.controller.recorder = new VoiceRecorder(this.controller.vocoder, this.controller.tunables, this.controller.mainHandler);
                    this.controller.recorder.listener = this.controller;
                    // A fixed microphone source from the tunables replaces the recorder's audio
                    // source.
                    if(this.controller.tunables.useFixedMicSource) {
                        this.controller.recorder.audioSource = this.controller.tunables.fixedMicSource;
                    }

                    // Player and recorder are switched together, and the player's frame size drops
                    // to 320 bytes.
                    if(this.controller.tunables.alwaysUseNarrowbandVocoder) {
                        this.controller.callPlayer.setNarrowband(true);
                        this.controller.recorder.setNarrowband(true);
                        this.controller.vocoder.setQuality(11);
                    }

                    if(this.controller.tunables.audioModeAlwaysInCommunication) {
                        Debugger.i("Audio", "Change audio mode to communication: " + this.controller.audioManager.getMode());
                        this.controller.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    }

                    // Stored device preferences are applied here, once the players and recorder
                    // exist.
                    if(this.controller.preferredDevices != null) {
                        this.controller.updateOutputDevice(true, false);
                        this.controller.updateInputDevice(true);
                    }

                    IntentFilter filter = new IntentFilter();
                    filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
                    // The SCO update broadcast is sticky, so registering returns its last intent
                    // and the current Bluetooth SCO state is read at once. A missing extra gives
                    // -1, and with no intent btScoState is left as it was.
                    Intent intent = ContextCompat.registerReceiver(((Context)this.arguments), this.controller.stateReceiver, filter, 2);
                    if(intent != null) {
                        this.controller.btScoState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                    }

                    Debugger.i("Audio", "ready");
                    // The flag is set and notifyAll called while holding the latch's monitor,
                    // which notifyAll requires. This comes last so waiters wake only once every
                    // object above exists.
                    synchronized(this.controller.initLatch) {
                        FlagHolder latch = this.controller.initLatch;
                        latch.active = true;
                        try {
                            latch.notifyAll();
                        } catch(Exception e) {}
                    }
                    return;
                }
            default:
                {
                    String[] names = (String[])this.arguments;
                    // With no names given, the built-in 21-entry table is used. A supplied array
                    // must have at least 21 entries, because indexes up to 20 are read.
                    if(names == null) {
                        String[] defaults = new String[21];
                        defaults[0] = "call-start.pcm";
                        defaults[1] = "floor-deny.pcm";
                        defaults[2] = "floor-taken.pcm";
                        defaults[3] = "floor-revoke.pcm";
                        defaults[4] = "floor-idle.pcm";
                        defaults[5] = "floor-grant.pcm";
                        defaults[6] = "call-lost.pcm";
                        defaults[7] = "new-msg.pcm";
                        defaults[8] = "busy-bonk.pcm";
                        defaults[9] = "klaxon.pcm";
                        defaults[10] = "bloop.pcm";
                        defaults[11] = "ready.pcm";
                        defaults[12] = "not-ready.pcm";
                        defaults[13] = "call-start-nb.pcm";
                        defaults[14] = "floor-deny-nb.pcm";
                        defaults[15] = "floor-taken-nb.pcm";
                        defaults[16] = "floor-revoke-nb.pcm";
                        defaults[17] = "floor-idle-nb.pcm";
                        defaults[18] = "floor-grant-nb.pcm";
                        defaults[19] = "klaxon-nb.pcm";
                        defaults[20] = "bloop-nb.pcm";
                        names = defaults;
                    }
                    // index 7 is not loaded here
                    final byte[] firstTone = ObjectUtils.loadBeep(names[0]);
                    // Index 0 fills callTone, and each later entry fills one fixed field by its
                    // position, e.g. index 13 fills callToneNarrow. Reordering names therefore
                    // changes which tone plays where.
                    this.controller.callTone = firstTone;
                    this.controller.floorDenyTone = ObjectUtils.loadBeep(names[1]);
                    this.controller.silenceTone = ObjectUtils.loadBeep(names[2]);
                    this.controller.revokeTone = ObjectUtils.loadBeep(names[3]);
                    this.controller.idleTone = ObjectUtils.loadBeep(names[4]);
                    this.controller.floorGrantTone = ObjectUtils.loadBeep(names[5]);
                    this.controller.pendingTone = ObjectUtils.loadBeep(names[6]);
                    this.controller.busyBonkTone = ObjectUtils.loadBeep(names[8]);
                    this.controller.emergencyTone = ObjectUtils.loadBeep(names[9]);
                    this.controller.interruptTone = ObjectUtils.loadBeep(names[10]);
                    this.controller.readyTone = ObjectUtils.loadBeep(names[11]);
                    this.controller.notReadyTone = ObjectUtils.loadBeep(names[12]);
                    this.controller.callToneNarrow = ObjectUtils.loadBeep(names[13]);
                    this.controller.floorDenyAltTone = ObjectUtils.loadBeep(names[14]);
                    this.controller.floorTakenAltTone = ObjectUtils.loadBeep(names[15]);
                    this.controller.altRevokeTone = ObjectUtils.loadBeep(names[16]);
                    this.controller.altIdleTone = ObjectUtils.loadBeep(names[17]);
                    this.controller.floorGrantAltTone = ObjectUtils.loadBeep(names[18]);
                    this.controller.emergencyToneNarrow = ObjectUtils.loadBeep(names[19]);
                    this.controller.altInterruptTone = ObjectUtils.loadBeep(names[20]);
                    return;
                }
        }

    }
}

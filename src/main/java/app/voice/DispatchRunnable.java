/*
 * For kind 0, plays a channel-name announcement through a fresh MediaPlayer stored on the
 * AudioController. It loads the given file and applies the controller's audio attributes, its
 * output device on API 28 and up, and a volume taken from the profile's tone gain. It then
 * attaches the error and completion listeners, prepares the player and posts a ServiceTask 50 ms
 * later. If the controller has both an idle player and a silence tone, it also plays that silence.
 * Any exception releases and clears channelPlayer and moves on to the next pending announcement,
 * as the completion listener does.
 */
package app.voice;

import android.media.MediaPlayer;
import android.os.Build;

import app.text.PrecomputedTextHelper;

import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.jcommon.Debugger;

import java.io.File;
import java.io.FileInputStream;



public final class DispatchRunnable implements Runnable {
    // 0: play a channel announcement, 1: run a report collector, other: send reports for a scheduled job
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The three generic slots are cast in run to the types that match kind.
     */
    public DispatchRunnable(Object target, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AudioController audioController = (AudioController) target;
                List.Entry entry = (GroupList.Entry) first;
                Configuration.SoundProfile profile = (Configuration.SoundProfile) second;
                File file = (File) third;
                // Makes a null target fail right away.
                audioController.getClass();
                try {

                    Debugger.i("Audio", "Play channel gid=" + entry.id + ", gain=" + profile.toneGain.use);
                    FileInputStream openFileInput = new FileInputStream(file);
                    audioController.channelPlayer = new MediaPlayer();
                    // The stream is closed once setDataSource has the descriptor, so no file
                    // handle stays open during playback.
                    audioController.channelPlayer.setDataSource(openFileInput.getFD());
                    openFileInput.close();
                    audioController.channelPlayer.setAudioAttributes(audioController.buildAudioAttributes());
                    // setPreferredDevice only exists from API 28, so older devices use the default
                    // route.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        audioController.channelPlayer.setPreferredDevice(audioController.outputDevice);
                    }
                    int gain = profile.toneGain.use;
                    // The gain is treated as a percentage: for example, gain 50 gives 0.5 on both
                    // channels and 100 gives full volume.
                    float volume = ((float) gain) / 100.0f;
                    audioController.channelPlayer.setVolume(volume, volume);
                    audioController.channelPlayer.setLooping(false);
                    audioController.channelPlayer.setOnErrorListener(new PlaybackErrorListener());
                    audioController.channelPlayer.setOnCompletionListener(new PlaybackCompletionListener(audioController));
                    // prepare() blocks until the player is ready; this method does not call start
                    // itself.
                    audioController.channelPlayer.prepare();
                    audioController.mainHandler.postDelayed(new ServiceTask(audioController, 5), 50L);

                    // The silence path runs only when both the idle player and the tone are
                    // present.
                    if (audioController.idlePlayer != null && audioController.silenceTone != null) {
                        Debugger.i("Audio", "playing silent");
                        audioController.startPlayerIfNeeded(audioController.idlePlayer);
                        audioController.idlePlayer.playBeep(audioController.silenceTone, 0, false);
                    }
                } catch (Exception e2) {
                    Debugger.e("Audio", "Exception playing channel name: ", e2);
                    e2.printStackTrace();
                    // channelPlayer may be null or half set up here, so any error from release is
                    // swallowed.
                    try {
                        audioController.channelPlayer.release();
                    } catch (Exception unused) {
                    }
                    audioController.channelPlayer = null;
                    // Moves the queue on, just as a normal completion would.
                    audioController.playPendingChannelAnnouncement();
                }
                return;
            }
        }
    }
}

package app.voice;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import app.input.CallObserver;

import com.milalia.eptt.android.service.ChannelSelectorManager;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.jcommon.Debugger;

/**
 * Makes the spoken channel announcements: one sound file per group of the group list, synthesized
 * with the current text-to-speech voice into the app's channel-sounds folder
 * (androidx.activity.DeferredTask kind 6 queues them once the engine is ready). When the last
 * queued file is done, the waiting channel selector drops this announcer, so a newer group list can
 * make its own.
 */
public final class ChannelAnnouncer {
    public final Context context;
    public TextToSpeech tts;
    public GroupList groupList;
    /** The channel selector's callback; its target is the ChannelSelectorManager waiting for the sounds. */
    public CallObserver pendingSound;
    /**
     * The name of the voice the files are made with; it starts each file's name, so the audio
     * controller finds a channel's file by it.
     */
    public static String fallbackName;
    /** The utterance id of the last file queued. */
    public String pendingSoundId;

    public final UtteranceProgressListener utteranceListener = new UtteranceProgressListener() {
        @Override
        public void onStart(String utteranceId) {
        }

        @Override
        public void onDone(String utteranceId) {
            Debugger.v("CAC", "Generated sound file for " + utteranceId);
            if (utteranceId != null && utteranceId.equals(pendingSoundId)) {
                finished();
            }
        }

        @Override
        public void onError(String utteranceId) {
            Debugger.e("CAC", "Failed to generate sound file for " + utteranceId);
            if (utteranceId != null && utteranceId.equals(pendingSoundId)) {
                finished();
            }
        }
    };

    public ChannelAnnouncer(Context context) {
        this.context = context;
    }

    /** The last file is done: the waiting selector drops this announcer. */
    public void finished() {
        Debugger.i("CAC", "Channel sounds generated");
        if (pendingSound != null) {
            ((ChannelSelectorManager) pendingSound.target).speechConverter = null;
        }
    }
}

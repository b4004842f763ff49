package app.voice;

import android.speech.tts.TextToSpeech;

import com.milalia.eptt.jcommon.Debugger;

/**
 * Starts the channel announcements once the text-to-speech engine is ready; when the engine fails
 * to start, the waiting channel selector drops the announcer.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final ChannelAnnouncer announcer;

    public TtsInitListener(ChannelAnnouncer announcer) {
        this.announcer = announcer;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            new androidx.activity.DeferredTask(6, announcer).run();
        } else {
            Debugger.e("CAC", "TextToSpeech init failed: " + status);
            announcer.finished();
        }
    }
}

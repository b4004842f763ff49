package app.events;

import com.milalia.eptt.android.common.AudioDevice;
import com.milalia.eptt.android.sdklisteners.event.ESChatVoiceEvent;

/**
 * The audio devices after an audio path change, as the voice listener hands them on.
 */
public final class AudioPathChangedEvent extends ESChatVoiceEvent {
    public final AudioDevice[] devices;

    public AudioPathChangedEvent(AudioDevice[] devices) {
        super(null);
        this.devices = devices;
    }
}

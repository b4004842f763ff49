/*
 * Static one-call wrappers that build PrecomputedText parameters from a TextPaint and set a
 * MediaPlayer's preferred audio output device.
 */
package app.text;

import android.media.AudioDeviceInfo;
import android.media.MediaPlayer;
import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class PrecomputedTextHelper {
    public static PrecomputedText.Params.Builder createPrecomputedParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void buildPrecomputedParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }


    public static void setPreferredAudioDevice(MediaPlayer player, AudioDeviceInfo audioInfo) {
        player.setPreferredDevice(audioInfo);
    }
}

package hostdevices;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioPort;
import java.util.List;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host stand-in for the phone's own audio devices, which Robolectric's AudioManager lacks (it reports none): the
 * earpiece, the loudspeaker and the microphone, and a wired headset that can be plugged in and out (its output and
 * microphone come and go together, and the app's device callbacks hear of it).
 */
public final class PhoneAudio {
    private final AudioManager audio;
    private final AudioDeviceInfo headset = device(AudioDeviceInfo.TYPE_WIRED_HEADSET, false, "Headset");
    private final AudioDeviceInfo headsetMic = device(AudioDeviceInfo.TYPE_WIRED_HEADSET, true, "Headset");

    /** The phone's built-in devices, present from the start. */
    public PhoneAudio(Context context) {
        audio = context.getSystemService(AudioManager.class);
        shadowOf(audio).setOutputDevices(List.of(device(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE, false, "Earpiece"),
                device(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, false, "Speaker")));
        shadowOf(audio).setInputDevices(List.of(device(AudioDeviceInfo.TYPE_BUILTIN_MIC, true, "Microphone")));
    }

    /** A device as the system lists it: its type, whether it is a source (microphone) or a sink, and its name. */
    private static AudioDeviceInfo device(int type, boolean source, String name) {
        AudioDeviceInfo info = AudioDeviceInfoBuilder.newBuilder().setType(type).build();
        Object port = ReflectionHelpers.getField(info, "mPort");
        ReflectionHelpers.setField(port, "mRole", source ? AudioPort.ROLE_SOURCE : AudioPort.ROLE_SINK);
        if (source) {
            // a source's internal type is an input device's
            ReflectionHelpers.setField(port, "mType", (Object) ReflectionHelpers.callStaticMethod(AudioDeviceInfo.class,
                    "convertDeviceTypeToInternalInputDevice", ReflectionHelpers.ClassParameter.from(int.class, type)));
        }
        ReflectionHelpers.setField(port, "mName", name);
        return info;
    }

    /** Plugs the wired headset in or pulls it out. */
    public void headset(boolean plugged) {
        if (plugged) {
            shadowOf(audio).addOutputDevice(headset, true);
            shadowOf(audio).addInputDevice(headsetMic, true);
        } else {
            shadowOf(audio).removeOutputDevice(headset, true);
            shadowOf(audio).removeInputDevice(headsetMic, true);
        }
    }
}

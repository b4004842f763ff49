package app.voice;

import android.media.AudioDeviceInfo;

/**
 * The call volume of one {@link AudioController} (its {@code volumeController}, log tag "CallVolume"): prepared when
 * call audio leaves idle, re-applied for the audio route the player reports, and restored without the minimum on
 * cleanup (the controller's cleanup clears {@link #active} and calls {@code restoreCurrentVolume(false)}).
 */
public final class CallVolumeController {
    /** The audio controller whose stream volume this sets. */
    public AudioController controller;
    /** True from {@link #prepare()} until the controller's cleanup. */
    public boolean active;
    /** The route last handed over by the player; null until one is set. */
    public AudioDeviceInfo routeDevice;
    /** Set when the controller hands the route over itself (Bluetooth kept on, call player already playing), before its route check 300 ms later. */
    public boolean routeSetDirectly;

    /** Before audio starts from idle: marks the call volume active and applies the stored call volume, at least the profile's minimum. */
    public final void prepare() {
        active = true;
        controller.restoreCurrentVolume(true);
    }

    /** While active and with a route recorded, applies the stored call volume for that route again. */
    public final void applyRouteVolume() {
        if (active && routeDevice != null) {
            controller.restoreCurrentVolume(true);
        }
    }

    /** Records the player's routed device and, while active, applies the stored call volume for that route. */
    public final void onRouteChanged(AudioDeviceInfo device) {
        routeDevice = device;
        if (active && device != null) {
            controller.restoreCurrentVolume(true);
        }
    }
}

/*
 * Device profile that gives one fixed key code as its speaker key, always consumes default keys,
 * and reports call events as handled after passing them to the base class.
 */
package input.device;

import com.milalia.eptt.android.dpad.device.DpadDevice;

public final class Xp3Device extends DpadDevice {
    public final int keyCode = 285;
    public final boolean supportsDpad = true;


    @Override
    public boolean shouldConsumeDefaultKey() {
        return supportsDpad;
    }

    @Override
    public int getSpeakerKeyCode() {
        return keyCode;
    }

    @Override
    public boolean onCall(boolean callbackRes) {
        super.onCall(callbackRes);
        return true;
    }

    @Override
    public String toString() {
        return "xp3";
    }
}

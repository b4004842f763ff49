/*
 * Device profile with fixed center, speaker and SOS key codes. It always asks for default keys to
 * be consumed, and it reports every call event as handled after passing it to DpadDevice.
 */
package input.device;

import com.milalia.eptt.android.dpad.device.DpadDevice;

public final class KyoceraE4831Device extends DpadDevice {
    public final int keyCode = 23;
    public final int secondKeyCode = 134;
    public final int thirdKeyCode = 135;
    public final boolean supportsDpad = true;


    @Override
    public boolean shouldConsumeDefaultKey() {
        return this.supportsDpad;
    }

    @Override
    public int getCenterKeyCode() {
        return this.keyCode;
    }

    @Override
    public int getSpeakerKeyCode() {
        return this.secondKeyCode;
    }

    @Override
    public int getSosKeyCode() {
        return this.thirdKeyCode;
    }

    /**
     * Returns true whatever the base class did with the call.
     */
    @Override
    public boolean onCall(boolean callbackRes) {
        super.onCall(callbackRes);
        return true;
    }

    @Override
    public String toString() {
        return "kyoceraE4831";
    }
}

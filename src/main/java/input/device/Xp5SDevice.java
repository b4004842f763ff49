/*
 * Describes one DpadDevice model in which up is reported as the speaker key and down as the SOS
 * key, with the enter code at center. The class is not final: Xp5SkwDevice and Xp5SslDevice extend
 * it.
 */
package input.device;

import com.milalia.eptt.android.dpad.device.DpadDevice;

public class Xp5SDevice extends DpadDevice {
    public final boolean dpadEnabled = true;
    public final int enterKeyCode, upKeyCode, downKeyCode;

    public Xp5SDevice() {
        enterKeyCode = 66;
        upKeyCode = 285;
        downKeyCode = 287;
    }

    @Override
    public String toString() {
        return "xp5S";
    }

    @Override
    public int getCenterKeyCode() {
        return enterKeyCode;
    }

    @Override
    public boolean shouldConsumeDefaultKey() {
        return dpadEnabled;
    }

    @Override
    public int getSosKeyCode() {
        return downKeyCode;
    }

    @Override
    public int getSpeakerKeyCode() {
        return upKeyCode;
    }

    @Override
    public boolean onCall(boolean status) {
        // The base call always runs, and the event is reported as handled regardless of its
        // result.
        super.onCall(status);
        return true;
    }
}

/*
 * Describes one DpadDevice model through fixed key codes. Center is the enter code, up and down
 * serve as the two extra buttons, right is reported as the SOS key and left as the speaker key.
 * shouldConsumeDefaultKey is always true.
 */
package input.device;

import com.milalia.eptt.android.dpad.device.DpadDevice;

public final class Xp3pDevice extends DpadDevice {
    public final boolean dpadEnabled = true;
    public final int enterKeyCode, upKeyCode, downKeyCode, leftKeyCode, rightKeyCode;

    public Xp3pDevice() {
        enterKeyCode = 66;
        upKeyCode = 294;
        downKeyCode = 295;
        leftKeyCode = 290;
        rightKeyCode = 291;
    }

    @Override
    public String toString() {
        return "xp3p";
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
    public int getButton1KeyCode() {
        return upKeyCode;
    }

    @Override
    public int getButton2KeyCode() {
        return downKeyCode;
    }

    @Override
    public int getSosKeyCode() {
        return rightKeyCode;
    }

    @Override
    public int getSpeakerKeyCode() {
        return leftKeyCode;
    }

    @Override
    public boolean onCall(boolean status) {
        // The base handling runs first, and true is returned whatever super reports.
        super.onCall(status);
        return true;
    }
}

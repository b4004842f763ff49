package input.device;

import com.milalia.eptt.android.dpad.device.DpadDevice;

/**
 * Same mapping as xp3p but with no right key, so getSosKeyCode is not overridden here.
 */
public final class Xp5pDevice extends DpadDevice {
    public final boolean dpadEnabled = true;
    public final int enterKeyCode, upKeyCode, downKeyCode, leftKeyCode;

    public Xp5pDevice() {
        enterKeyCode = 66;
        upKeyCode = 294;
        downKeyCode = 295;
        leftKeyCode = 290;
    }

    @Override
    public String toString() {
        return "xp5p";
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
    public int getSpeakerKeyCode() {
        return leftKeyCode;
    }

    /**
     * Runs the base call handling, then always reports the event as consumed.
     */
    @Override
    public boolean onCall(boolean status) {
        super.onCall(status);
        return true;
    }
}

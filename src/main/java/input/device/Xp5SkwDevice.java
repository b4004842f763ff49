/*
 * A variant of Xp5SDevice with its own up and down codes. It redeclares the fields and overrides
 * every getter that reads them, so these values are the ones returned.
 */
package input.device;

public final class Xp5SkwDevice extends Xp5SDevice {
    /**
     * These hide Xp5SDevice's fields of the same names, and code reading them through an
     * Xp5SDevice-typed reference sees the parent's values.
     */
    public final int enterKeyCode, upKeyCode, downKeyCode;
    public final boolean dpadEnabled = true;

    public Xp5SkwDevice() {
        enterKeyCode = 66;
        upKeyCode = 286;
        downKeyCode = 285;
    }

    @Override
    public String toString() {
        return "xp5Skw";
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
        super.onCall(status);
        return true;
    }
}

package input.device;

import com.milalia.eptt.android.dpad.device.DpadDevice;

/**
 * Representation of a Non DPAD device
 */

public final class NonDpadDevice extends DpadDevice {

    /**
     * Returns string representation of this object
     */
    public String toString() {
        // This device overrides nothing else, so all key handling falls back to the base class
        // defaults.
        return "NonDpad";
    }
}

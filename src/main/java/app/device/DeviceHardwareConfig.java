/*
 * Immutable pair of a hardware name and a release string, with field-by-field equality, a matching
 * hash and a labelled toString.
 */
package app.device;

import app.text.Checks;

public final class DeviceHardwareConfig {
    public final String hardware;
    public final String androidRelease;

    public DeviceHardwareConfig(String hardware, String androidRelease) {
        this.hardware = hardware;
        this.androidRelease = androidRelease;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceHardwareConfig)) {
            return false;
        }
        DeviceHardwareConfig other = (DeviceHardwareConfig)obj;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!Checks.equalsNullable(this.hardware, other.hardware)) {
            return false;
        }
        if (!Checks.equalsNullable(this.androidRelease, other.androidRelease)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is hardware hash times 31 plus release hash. For hardware "a" (97) and release "b"
        // (98) this gives 97*31+98 = 3105. A null field throws NullPointerException here.
        return this.androidRelease.hashCode() + this.hardware.hashCode() * 31;
    }

    @Override
    public final String toString() {
        // With the defaults this prints DeviceHardwareConfig(hardware=Unknown,
        // androidRelease=Unknown).
        return "DeviceHardwareConfig(hardware=" + this.hardware + ", androidRelease=" + this.androidRelease + ")";
    }
}

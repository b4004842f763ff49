/*
 * Default device configuration whose user and hardware fields are all filled with the placeholder
 * "Unknown".
 */
package app.device;

public final class DeviceConfigs implements DeviceConfig {
    public final DeviceUserConfig userConfig = new DeviceUserConfig("Unknown", "Unknown", "Unknown", "Unknown", "Unknown");
    public final DeviceHardwareConfig hardwareConfig = new DeviceHardwareConfig("Unknown", "Unknown");
}

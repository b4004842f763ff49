package app.device;

/**
 * A device's configuration as DeviceConfigs holds it: the user settings and the hardware
 * description it reports.
 */
public interface DeviceConfig {
}

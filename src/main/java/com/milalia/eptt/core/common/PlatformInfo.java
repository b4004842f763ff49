/*
 * Describes the client device and software, plus per-client limits and channel or group display
 * flags, as plain public fields with preset defaults.
 */
package com.milalia.eptt.core.common;

public final class PlatformInfo {
    @Deprecated(since = "pre 3.0")
    public int platformId;
    public int softwareVersion;
    public String os;
    public String osVer;
    public String make;
    public String model;
    public String brand;
    public boolean locationOsDriven = false; // indicates that this phone supports OS driven location data
    public String clientId = null;
    /**
     * Defaults to 4 unless the caller sets it.
     */
    public int maxCalls = 4;
    public boolean forceSingleChanelIsolation = false;
    public boolean classicModeOnChannelScreen = false;
    /**
     * Holds one of the ForceMode values, NONE (0) by default.
     */
    public int forceGroupOrChannelMode = ForceMode.NONE;
    public boolean allowAdhocInSingleChannelIsolation = true;
    public int idleKeepAlive = 240;

    public static final class ForceMode {
        public static final int NONE = 0;
        public static final int GROUP = 1;
        public static final int CHANNEL = 2;
    }
};

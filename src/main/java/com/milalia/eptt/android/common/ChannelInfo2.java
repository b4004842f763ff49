package com.milalia.eptt.android.common;

/**
 * The ChannelInfo2 defines channel data associated with a device-specific
 * channel key event.
 */
public interface ChannelInfo2
{
    boolean isAvailable();

    void registerChannelKeyListener(ChannelKeyListener listener);

    boolean isManufacturerMatch();

    /**
     * Sequential and infinite describe how channel numbers advance on this device.
     */
    boolean isSequential();

    boolean isInfinite();

    int getChannel();

}

package com.milalia.eptt.android.common;

/**
 * The RockerSwitchSource interface is implemented by classes that provide
 * rocker switch events to a registered RockerSwitchListener.
 */
public interface RockerSwitchSource
{
    /**
     * Registers the listener that receives rocker switch events.
     */
    void registerRockerSwitchListener(RockerSwitchListener listener);

}

package com.milalia.eptt.android.common;

/**
 * The RockerSwitchListener interface is implemented by classes that listen for
 * rocker switch events.
 */
public interface RockerSwitchListener
{

}

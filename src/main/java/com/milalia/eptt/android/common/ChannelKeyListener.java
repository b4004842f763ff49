package com.milalia.eptt.android.common;

/**
 * The ChannelKeyListener interface is used for notifying observers of the
 * occurrence of a channel key event.
 */
public interface ChannelKeyListener
{
    void onPress();

    void onLongPress();

    void onRelease();

    void onCancel();

    /**
     * Passes the channel data source together with a mode value supplied by the receiver.
     */
    void onChannelKey(ChannelInfo2 chanInfo, int mode);

}

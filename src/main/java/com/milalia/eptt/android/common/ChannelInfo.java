package com.milalia.eptt.android.common;

public class ChannelInfo {
    /**
     * -1 means no channel selected.
     */
    public int currentChannel = -1;
    /**
     * Null until a list is known.
     */
    public int[] channelList = null;
    public long lastUpdated;
}

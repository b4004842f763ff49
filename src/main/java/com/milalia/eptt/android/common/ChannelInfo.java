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

    /** A conversation's group id (its currentChannel; -1: no group). */
    public int getGroupId() {
        return currentChannel;
    }

    /** A conversation's contact uids (its channelList; null until known). */
    public int[] getContactIds() {
        return channelList;
    }
}

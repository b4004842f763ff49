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

    /** The conversation as the log names it: its group id, or its contact uids when it has no group. */
    public String getName() {
        return currentChannel != -1 ? "group " + currentChannel : "contacts " + java.util.Arrays.toString(channelList);
    }
}

/*
 * Adds channel information, an optional subtitle and label, and a flagged marker to message
 * metadata.
 */
package com.milalia.eptt.android.common;

import com.milalia.eptt.core.common.MessageMetaData;

public final class MessageDetails extends MessageMetaData {
    public ChannelInfo channelInfo;
    public String subtitle = null;
    public String label = null;
    public boolean flagged = false;
}

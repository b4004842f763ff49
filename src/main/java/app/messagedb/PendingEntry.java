/*
 * Channel info extended with a label and a timestamp.
 */
package app.messagedb;

import com.milalia.eptt.android.common.ChannelInfo;

public final class PendingEntry extends ChannelInfo {
    public String label;

    public long timestamp;

}

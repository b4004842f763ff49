/*
 * Holds the summary of one message: sender, group, time, type, status and delivery counts, with a
 * one-line text form.
 */
package com.milalia.eptt.core.common;

import java.util.Date;

public class MessageMetaData {

    public long mid;
    public int gid;
    public String group;
    public MessageParticipant sender;
    public Date timestamp;
    public int type;
    public int status;
    public boolean senderNotReceiver;

    public String summary;
    public int total;
    public int received;
    public int opened;

    public MessageParticipant[] receivers = null;

    @Override
    public String toString() {
        String timeline = (timestamp != null) ? timestamp.toString() : "NULL";
        // sender must be non-null here, since its username is read without a check; a null
        // timestamp prints as NULL.
        return ("MID: "+mid+ " Fr: " + sender.username+" G: "+group+" T: "+timeline+" : "+type+" : "+status
                +" : "+summary+" : "+total+" : "+received+" : "+opened);
    }
}

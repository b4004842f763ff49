package com.milalia.eptt.jcommon.recording;

import java.util.Date;

/**
 * One recorded talk burst of a call, read back from its file name
 * "[UUID]-[call start seconds]-[user id]-[global sequence start]-[frames].opus", with the talker's
 * names and the call's privacy key and nonce.
 */
public class RecordedTalkBurst {

    public String uuid;
    /** Call start, in seconds since the epoch. */
    public long ts;
    public Date timestamp;
    public int userId;
    public String username;
    public String firstName;
    public String lastName;
    public boolean isOriginator;
    public int globalSequenceStart;
    public int totalFrames;
    /** Position in the call, and the frame count of the bursts before it. */
    public int index;
    public int callFrameStart;
    public byte[] key;
    public byte[] nonce;
    public boolean error;

    public String getFilename() {
        return uuid + "-" + ts + "-" + userId + "-" + globalSequenceStart + "-" + totalFrames + ".opus";
    }
}

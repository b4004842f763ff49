/*
 * Holds one call-history record as a plain data object with public fields, a nested Participant
 * for each user involved and a pair of call-type codes; it has no behaviour of its own.
 */
package com.milalia.eptt.core.common;

import java.util.UUID;

public class CallHistEntry {
    public int callid = 0;
    /**
     * Defaults to 0, the same value as CallType.ADHOC.
     */
    public int callType = 0;
    public int callAnswerType = 0;
    public boolean mobileOriginated = false;
    public boolean missed = false;
    public int endReason = 0;
    public int duration = 0;
    public long timestamp = 0L;
    public Participant originator = null;

    /**
     * Stays null, not empty, until a list is assigned, so readers must check for null.
     */
    public java.util.List<Participant> participants = null;

    //group call params
    public int groupId = 0;
    public String groupName = null;

    public UUID voiceRecorderUuid = null;
    public byte[] voiceRecorderKey = null;
    public byte[] voiceRecorderNonce = null;

    public static final class CallType {
        public static final int ADHOC = 0;
        public static final int GROUP = 1;
    }

    public static class Participant {
        public int userId;
        public String username;
        public String firstName;
        public String lastName;

        public Participant(int userId, String username, String firstName, String lastName) {
            this.userId = userId;
            this.username = username;
            this.firstName = firstName;
            this.lastName = lastName;
        }
    }
}

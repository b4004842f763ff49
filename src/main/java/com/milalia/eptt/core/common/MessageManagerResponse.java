package com.milalia.eptt.core.common;

/**
 * Success body of a message manager request; which members are set depends on the request: a
 * message list, one message's content, status counts or delivery receipts.
 */
public class MessageManagerResponse {

    public static class MetaData {
        public long mid;
        public int fromUid;
        public String from;
        public String fromFirst;
        public String fromLast;
        public String fromCustomer;
        public boolean senderNotReceiver;
        public int toGid;
        public String toGroup;
        /** Seconds since the epoch. */
        public long timestamp;
        public int status;
        public String summary;
        public int total;
        public int received;
        public int opened;
        public MessageParticipant[] receivers;
        public MessageContent[] content;
    }

    public static class RecipientInfo {
        public int uid;
        public int received;
        /** Milliseconds since the epoch. */
        public long receivedTimestamp;
        public int opened;
        public long openedTimestamp;
    }

    public int total;
    public int unopened;
    public boolean hasMore;
    public MetaData[] messages;

    public int mid;
    public MessageContent[] content;
    public MessageStatusMetaData[] statuses;
    public RecipientInfo[] receivers;
}

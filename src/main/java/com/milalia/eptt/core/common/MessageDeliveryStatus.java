package com.milalia.eptt.core.common;

import java.util.Date;

/**
 * Delivery receipts of one sent message, one entry per recipient.
 */
public class MessageDeliveryStatus {

    public static class RecipientInfo {
        public int uid;
        public int received;
        public Date receivedTimestamp;
        public int opened;
        public Date openedTimestamp;
    }

    public long mid;
    public RecipientInfo[] receivers;
}

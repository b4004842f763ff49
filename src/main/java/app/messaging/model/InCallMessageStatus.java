package app.messaging.model;

import app.util.HashUtil;

/**
 * Keeps track of incoming messages during the life of a call.
 */
public final class InCallMessageStatus {

    public final boolean newMessage;
    public final boolean messageRead;

    // Flag to indicate the channel opened was via unread message icon
    public final boolean prevUnreadMess;

    /** Bits set in mask reset the matching flag to false (bit 0, 1, 2 in parameter order). */
    public InCallMessageStatus(boolean newMessage, boolean messageRead, boolean prevUnreadMess, int mask) {
        super();
        // Mask bits clear flags in parameter order: mask 1 clears newMessage, 2 clears
        // messageRead, 4 clears prevUnreadMess; mask 0 keeps all three, mask 7 forces all false.
        this.newMessage = (mask & 1) != 0 ? false : newMessage;
        this.messageRead = (mask & 2) != 0 ? false : messageRead;
        this.prevUnreadMess = (mask & 4) != 0 ? false : prevUnreadMess;
    }

    @Override
    public final boolean equals(Object obj) {
        InCallMessageStatus other;
        if (this != obj) {
            if (!(obj instanceof InCallMessageStatus)) {
                return false;
            }

            other = (InCallMessageStatus)obj;
            if (this.newMessage != other.newMessage) {
                return false;
            } else if (this.messageRead != other.messageRead) {
                return false;
            } else if (this.prevUnreadMess != other.prevUnreadMess) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are combined with multiplier 31 in declaration order, matching the field order
        // compared in equals.
        int result = Boolean.hashCode(this.newMessage) * 31;
        result = HashUtil.hashBoolean(this.messageRead, result, 31);
        return Boolean.hashCode(this.prevUnreadMess) + result;
    }

    @Override
    public final String toString() {
        return "InCallMessageStatus(newMessage=" + this.newMessage + ", messageRead="
                + this.messageRead + ", prevUnreadMess=" + this.prevUnreadMess + ")";
    }
}

/*
 * Immutable summary of one conversation thread: message counts, last-seen position and id, first
 * message id, the newest message and an optional export cutoff date. The constructor rejects a
 * null message, while minExportDate may be null. Equality compares every field, with message and
 * date going through Checks.areEqual. The hash takes only the message's participant array, not the
 * whole message.
 */
package app.messaging.model;

import app.messaging.ChatMessageMetaData;
import app.text.Checks;
import app.util.HashUtil;

import java.util.Arrays;
import java.util.Date;

/**
 *
 * @property threadSize - the total of messages in this conversation thread
 * @property unOpenedCount - the new unread messages in thread
 * @property lastSeenMessPos - last seen message in thread
 * @property lastSeenMid - the last seen messages database ID
 * @property firstMessIdInCov - DB id of tops most conversation thread message
 * @property message - The most current message in conversation thread
 * @property minExportDate - Oldest message in thread that should be exported
 */
public final class ConversationThread {

    public final int threadSize;
    public final int unOpenedCount;
    public final int lastSeenMessPos;
    public final long lastSeenMid;
    public final long firstMessIdInCov;
    public final ChatMessageMetaData message;

    public final Date minExportDate;

    public ConversationThread(int threadSize, int unOpenedCount, int lastSeenMessPos, long lastSeenMid,
                              long firstMessIdInCov, ChatMessageMetaData message, Date minExportDate) {

        super();
        // Checked first so that hashCode can call message.getMessageParticipants() without a null
        // test.
        Checks.checkParameterNotNull("message", message);
        this.threadSize = threadSize;
        this.unOpenedCount = unOpenedCount;
        this.lastSeenMessPos = lastSeenMessPos;
        this.lastSeenMid = lastSeenMid;
        this.firstMessIdInCov = firstMessIdInCov;
        this.message = message;
        this.minExportDate = minExportDate;
    }

    @Override
    public final boolean equals(Object obj) {
        ConversationThread other;
        if (this != obj) {
            if (!(obj instanceof ConversationThread)) {
                return false;
            }

            other = (ConversationThread)obj;
            if (this.threadSize != other.threadSize) {
                return false;
            } else if (this.unOpenedCount != other.unOpenedCount) {
                return false;
            } else if (this.lastSeenMessPos != other.lastSeenMessPos) {
                return false;
            } else if (this.lastSeenMid != other.lastSeenMid) {
                return false;
            } else if (this.firstMessIdInCov != other.firstMessIdInCov) {
                return false;
            } else if (!Checks.areEqual(this.message, other.message)) {
                return false;
            } else if (!Checks.areEqual(this.minExportDate, other.minExportDate)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31; threadSize 2, for example,
        // starts result at 62.
        int result = Integer.hashCode(this.threadSize) * 31;
        result = HashUtil.hashInt(this.unOpenedCount, result, 31);
        result = HashUtil.hashInt(this.lastSeenMessPos, result, 31);
        // Long.hashCode mixes the high and low 32 bits of the id.
        result = (Long.hashCode(this.lastSeenMid) + result) * 31;
        result = ((Long.hashCode(this.firstMessIdInCov) + result) * 31
                + Arrays.hashCode(this.message.getMessageParticipants())) * 31;
        Date date = this.minExportDate;
        // A null minExportDate adds 0.
        return result + (date != null ? date.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ConversationThread(threadSize=" + this.threadSize + ", unOpenedCount=" + this.unOpenedCount
                + ", lastSeenMessPos=" + this.lastSeenMessPos + ", lastSeenMid=" + this.lastSeenMid
                + ", firstMessIdInCov=" + this.firstMessIdInCov + ", message=" + this.message
                + ", minExportDate=" + this.minExportDate + ")";
    }
}

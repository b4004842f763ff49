/*
 * Immutable parameters for one conversation load: thread id, start position, thread size and the
 * first thread message id. equals compares all four fields, and hashCode folds the same four
 * through HashUtil. Because both depend on the same fields, equal parameter objects hash alike and
 * can be used as keys.
 */
package app.messaging;

import app.util.HashUtil;

public final class ConvLoadParam {
    public final long firstThreadMid;
    public final int startPos;
    public final int threadSize;
    public final long threadId;

    /**
     * The arguments come in the order startPos, threadSize, threadId, firstThreadMid, which
     * differs from the field order, so callers must pass threadId third.
     */
    public ConvLoadParam(int startPos, int threadSize, long threadId, long firstThreadMid) {
        this.threadId = threadId;
        this.startPos = startPos;
        this.threadSize = threadSize;
        this.firstThreadMid = firstThreadMid;
    }

    public boolean equals(Object Other) {
        if (this == Other) {
            return true;
        }
        if (!(Other instanceof ConvLoadParam)) {
            return false;
        }
        ConvLoadParam other = (ConvLoadParam) Other;
        if (this.threadId != other.threadId) {
            return false;
        }
        if (this.startPos != other.startPos) {
            return false;
        }
        if (this.threadSize != other.threadSize) {
            return false;
        }
        if (this.firstThreadMid != other.firstThreadMid) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = HashUtil.combineInt(this.threadSize, HashUtil.combineInt(this.startPos, Long.hashCode(this.threadId) * 31, 31), 31);

        return Long.hashCode(this.firstThreadMid) + result;
    }

    public String toString() {
        return "ConvLoadParam(threadId=" + this.threadId + ", startPos=" + this.startPos + ", threadSize=" + this.threadSize + ", firstThreadMid=" + this.firstThreadMid + ")";
    }
}

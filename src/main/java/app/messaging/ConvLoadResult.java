/*
 * Mutable result of a conversation load. It holds the thread id and size, the keys and start
 * positions for loading the next and previous pages, and a flag for each direction. copy builds a
 * new result by choosing each field from either the source or the arguments, following a bit mask.
 * equals and hashCode cover all eight fields, so changing a result that is stored in a hash-based
 * collection changes its hash.
 */
package app.messaging;

import app.text.Checks;
import app.util.HashUtil;

public final class ConvLoadResult {
    public boolean loadMoreItems;
    public boolean loadPrevItems;
    /**
     * This is the only nullable field: equals compares it through Checks.areEqual, and hashCode
     * counts null as 0.
     */
    public Long nextMessKey;
    public int nextPrevLoadStartPos;
    public int nextLoadStartPos;
    public long prevMessKey;
    public final long threadId;
    public int threadSize;

    /**
     * msKey is stored as nextMessKey and lastMid as prevMessKey, and every other argument keeps
     * its field's name.
     */
    public ConvLoadResult(long threadId, int threadSize, Long msKey, long lastMid, int loadPos, int prevStartPos, boolean loadMore, boolean loadPrev) {
        this.threadId = threadId;
        this.threadSize = threadSize;
        this.nextMessKey = msKey;
        this.prevMessKey = lastMid;
        this.nextLoadStartPos = loadPos;
        this.nextPrevLoadStartPos = prevStartPos;
        this.loadMoreItems = loadMore;
        this.loadPrevItems = loadPrev;
    }

    // Set bits of mask keep the source's value for that field; nextMessKey is always taken as given.
    public static ConvLoadResult copy(ConvLoadResult convLoadResult, long threadId, Long nextMessKey, long prevMessKey, int nextLoadStartPos, int nextPrevLoadStartPos, boolean loadMoreItems, boolean loadPrevItems, int mask) {
        // The mask bits are 1 for threadId, 8 for prevMessKey, 16 for nextLoadStartPos, 32 for
        // nextPrevLoadStartPos, 64 for loadMoreItems and 128 for loadPrevItems. For example, mask
        // 65 (1 + 64) keeps the source's threadId and loadMoreItems and takes every other
        // choosable field from the arguments.
        long newThreadId;
        long newPrevMessKey;
        int newLoadStartPos;
        int newPrevLoadStartPos;
        if ((mask & 1) != 0) {
            newThreadId = convLoadResult.threadId;
        } else {
            newThreadId = threadId;
        }
        // threadSize has no mask bit and no argument, so the copy always takes the source's value.
        int threadSize = convLoadResult.threadSize;
        if ((mask & 8) != 0) {
            newPrevMessKey = convLoadResult.prevMessKey;
        } else {
            newPrevMessKey = prevMessKey;
        }
        if ((mask & 16) != 0) {
            newLoadStartPos = convLoadResult.nextLoadStartPos;
        } else {
            newLoadStartPos = nextLoadStartPos;
        }
        if ((mask & 32) != 0) {
            newPrevLoadStartPos = convLoadResult.nextPrevLoadStartPos;
        } else {
            newPrevLoadStartPos = nextPrevLoadStartPos;
        }
        return new ConvLoadResult(newThreadId, threadSize, nextMessKey, newPrevMessKey, newLoadStartPos, newPrevLoadStartPos, (mask & 64) != 0 ? convLoadResult.loadMoreItems : loadMoreItems, (mask & 128) != 0 ? convLoadResult.loadPrevItems : loadPrevItems);
    }

    public boolean equals(Object Other) {
        if (this == Other) {
            return true;
        }
        if (!(Other instanceof ConvLoadResult)) {
            return false;
        }
        ConvLoadResult other = (ConvLoadResult) Other;
        if (this.threadId != other.threadId) {
            return false;
        }
        if (this.threadSize != other.threadSize) {
            return false;
        }
        if (!Checks.areEqual(this.nextMessKey, other.nextMessKey)) {
            return false;
        }
        if (this.prevMessKey != other.prevMessKey) {
            return false;
        }
        if (this.nextLoadStartPos != other.nextLoadStartPos) {
            return false;
        }
        if (this.nextPrevLoadStartPos != other.nextPrevLoadStartPos) {
            return false;
        }
        if (this.loadMoreItems != other.loadMoreItems) {
            return false;
        }
        if (this.loadPrevItems != other.loadPrevItems) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode;
        // Fields enter the hash in the same order that equals compares them, with a null
        // nextMessKey contributing 0. Equal results therefore always produce equal hashes.
        int result = HashUtil.combineInt(this.threadSize, Long.hashCode(this.threadId) * 31, 31);
        Long key = this.nextMessKey;
        if (key == null) {
            hashCode = 0;
        } else {
            hashCode = key.hashCode();
        }
        int partial = HashUtil.combineBoolean(this.loadMoreItems, HashUtil.combineInt(this.nextPrevLoadStartPos, HashUtil.combineInt(this.nextLoadStartPos, (Long.hashCode(this.prevMessKey) + (result + hashCode) * 31) * 31, 31), 31), 31);

        return Boolean.hashCode(this.loadPrevItems) + partial;
    }

    public String toString() {
        int threadSize = this.threadSize;
        Long nextMessKey = this.nextMessKey;
        long prevMessKey = this.prevMessKey;
        int nextLoadStartPos = this.nextLoadStartPos;
        int nextPrevLoadStartPos = this.nextPrevLoadStartPos;
        boolean loadMoreItems = this.loadMoreItems;
        boolean loadPrevItems = this.loadPrevItems;
        return "ConvLoadResult(threadId=" + this.threadId + ", threadSize=" + threadSize + ", nextMessKey=" + nextMessKey + ", prevMessKey=" + prevMessKey
                + ", nextLoadStartPos=" + nextLoadStartPos + ", nextPrevLoadStartPos=" + nextPrevLoadStartPos + ", loadMoreItems=" + loadMoreItems
                + ", loadPrevItems=" + loadPrevItems + ")";
    }
}

/*
 * Immutable value holding a thread id, firstThreadMid and an int prevLoadStartPos, compared and
 * hashed by all three.
 */
package app.messaging;

public final class PrevMessageLoad {

    public final long threadId;
    public final long firstThreadMid;
    public final int prevLoadStartPos;

    public PrevMessageLoad(long threadId, long firstThreadMid, int prevLoadStartPos) {
        this.threadId = threadId;
        this.firstThreadMid = firstThreadMid;
        this.prevLoadStartPos = prevLoadStartPos;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PrevMessageLoad)) return false;

        PrevMessageLoad that = (PrevMessageLoad) o;

        if (threadId != that.threadId) return false;
        if (firstThreadMid != that.firstThreadMid) return false;
        return prevLoadStartPos == that.prevLoadStartPos;
    }

    @Override
    public int hashCode() {
        // For threadId 2, firstThreadMid 10 and prevLoadStartPos 0 the hash is 31 * (31 * 2 + 10)
        // + 0 = 2232.
        int result = Long.hashCode(threadId);
        result = 31 * result + Long.hashCode(firstThreadMid);
        result = 31 * result + Integer.hashCode(prevLoadStartPos);
        return result;
    }

    @Override
    public String toString() {
        // The text form uses the label PrevMessLoad rather than the class name.
        return "PrevMessLoad(threadId=" + threadId + ", firstThreadMid=" + firstThreadMid + ", prevLoadStartPos=" + prevLoadStartPos + ')';
    }
}

/*
 * Immutable value carrying contextId, tmpId, mid and an int result, compared and hashed by all
 * four.
 */
package app.messaging;

public final class MessageSent {

    public final long contextId;
    public final long tmpId;
    public final long mid;
    public final int result;

    /**
     * The first parameter is stored as contextId despite its different name; the other three map
     * one to one.
     */
    public MessageSent(long kxtId, long tmpId, long mid, int result) {
        this.contextId = kxtId;
        this.tmpId = tmpId;
        this.mid = mid;
        this.result = result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MessageSent)) return false;

        MessageSent that = (MessageSent) o;

        if (contextId != that.contextId) return false;
        if (tmpId != that.tmpId) return false;
        if (mid != that.mid) return false;
        return result == that.result;
    }

    @Override
    public int hashCode() {
        // The local is named result1 so it does not shadow the field result, which enters last
        // through Integer.hashCode and so adds its own value unchanged.
        int result1 = Long.hashCode(contextId);
        result1 = 31 * result1 + Long.hashCode(tmpId);
        result1 = 31 * result1 + Long.hashCode(mid);
        result1 = 31 * result1 + Integer.hashCode(result);
        return result1;
    }

    @Override
    public String toString() {
        return "MessageSent(" +
                "contextId=" + contextId +
                ", tmpId=" + tmpId +
                ", mid=" + mid +
                ", result=" + result +
                ')';
    }

}

/*
 * Immutable value holding a context id, an array of new message ids and a hasMore flag.
 */
package app.messaging;

import app.text.Checks;

import java.util.Arrays;

public final class NewMessage {

    public final long contextId;
    public final long[] newMessageIds;
    public final boolean hasMore;

    /**
     * The array must be non-null and is stored without copying, so the caller changing it also
     * changes this object's hash.
     */
    public NewMessage(long contextId, long[] newMessageIds, boolean hasMore) {
        Checks.checkNotNullParam("newMessageIds", newMessageIds);
        this.contextId = contextId;
        this.newMessageIds = newMessageIds;
        this.hasMore = hasMore;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NewMessage)) return false;

        NewMessage that = (NewMessage) o;

        if (contextId != that.contextId) return false;
        if (!Checks.areEqual(newMessageIds, that.newMessageIds)) return false;
        return hasMore == that.hasMore;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(contextId);
        // Arrays.hashCode hashes the contents, so equal ids in separate arrays give the same hash;
        // an empty array hashes to 1.
        result = 31 * result + Arrays.hashCode(newMessageIds);
        result = 31 * result + Boolean.hashCode(hasMore);
        return result;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the ids, such as [3, 4], rather than the array's identity.
        return "NewMessage(contextId=" + contextId + ", newMessageIds=" + Arrays.toString(newMessageIds) + ", hasMore=" + hasMore + ')';
    }

}

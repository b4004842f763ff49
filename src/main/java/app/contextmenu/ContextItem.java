/*
 * Immutable pairing of an adapter position with the data at that position, equal only when both
 * fields match; hashCode combines the same two fields so equal items hash alike.
 */
package app.contextmenu;

import app.text.Checks;

public final class ContextItem {
    public final Object data;
    public final int adapterPos;

    public ContextItem(int adapterPos, Object data) {
        this.data = data;
        this.adapterPos = adapterPos;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ContextItem)) return false;
        final ContextItem that = (ContextItem) other;
        if (!Checks.areEqual(this.data, that.data)) return false;
        if (this.adapterPos != that.adapterPos) return false;
        return true;
    }

    public final int hashCode() {
        // Null data counts as 0, so null data at position 3 hashes to 3.
        int result = this.data == null ? 0 : this.data.hashCode();
        result = 31 * result + Integer.hashCode(this.adapterPos);
        return result;
    }

    public final String toString() {
        return "ContextItem(data=" + this.data + ", adapterPos=" + this.adapterPos + ")";
    }
}

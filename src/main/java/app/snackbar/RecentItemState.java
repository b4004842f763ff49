/*
 * Immutable holder of the selected recent item id, with value-based equality on that id.
 */
package app.snackbar;

public final class RecentItemState {
    public final long selectedItemId;

    public RecentItemState(long selectedItemId) {
        this.selectedItemId = selectedItemId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecentItemState)) {
            return false;
        } else {
            RecentItemState recentitemstate = (RecentItemState) obj;
            return selectedItemId == recentitemstate.selectedItemId;
        }
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high 32 bits into the low ones, so an id of 5 hashes to 5, and
        // ids 1 and 2^32 both hash to 1.
        return Long.hashCode(selectedItemId);
    }

    @Override
    public final String toString() {
        return (new StringBuilder("RecentItemState(selectedItemId=")).append(selectedItemId).append(")").toString();
    }
}

/*
 * Recent-item event recording the id of the last selected item, with value equality on that id.
 */
package app.snackbar;

public final class SaveTopItemAndLastSelectedItemId extends RecentItemEvent {
    public final long lastSelected;

    public SaveTopItemAndLastSelectedItemId(long lastSelected) {
        this.lastSelected = lastSelected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SaveTopItemAndLastSelectedItemId)) {
            return false;
        }
        SaveTopItemAndLastSelectedItemId savetopitemandlastselecteditemid = (SaveTopItemAndLastSelectedItemId) obj;
        // Ids compare as raw long values, so any two events with the same id are equal.
        return lastSelected == savetopitemandlastselecteditemid.lastSelected;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the upper and lower 32 bits, so an id of 7 hashes to 7.
        return Long.hashCode(lastSelected);
    }

    @Override
    public final String toString() {
        return (new StringBuilder("SaveTopItemAndLastSelectedItemId(lastSelected=")).append(lastSelected).append(")").toString();
    }
}

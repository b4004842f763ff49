/*
 * An immutable permission event that carries one permission item's data. Its source is always set
 * to the UI. Equality and hashing use both data and source, so two busy events built from equal
 * data are equal.
 */
package app.network;

import app.permission.PermissionItemData;
import com.milalia.eptt.android.permissions.PermissionSourceEnum;
import app.text.Checks;

public final class BusyState extends PermissionEvent {
    public final PermissionItemData data;
    public final PermissionSourceEnum source;

    public BusyState(PermissionItemData permissionItemData) {
        PermissionSourceEnum permissionSourceEnum = PermissionSourceEnum.UI;
        // Null data is rejected before any field is stored, so hashCode can call data.hashCode
        // without a null check.
        Checks.checkNotNullParameter("data", permissionItemData);
        this.data = permissionItemData;
        this.source = permissionSourceEnum;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BusyState)) {
            return false;
        }
        BusyState busyState = (BusyState) obj;
        return Checks.areEqual(this.data, busyState.data) && this.source == busyState.source;
    }

    public int hashCode() {
        // The hash is 31 times the data hash plus the hash of the source enum.
        return this.source.hashCode() + (this.data.hashCode() * 31);
    }

    public String toString() {
        return "Busy(data=" + this.data + ", source=" + this.source + ")";
    }
}

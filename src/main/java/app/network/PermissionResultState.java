/*
 * A permission event that reports a result for one permission item's data. Like the busy event, it
 * always uses the UI source. Equality needs both matching data and matching source.
 */
package app.network;

import app.permission.PermissionItemData;
import com.milalia.eptt.android.permissions.PermissionSourceEnum;
import app.text.Checks;

public final class PermissionResultState extends PermissionEvent {
    public final PermissionItemData data;
    public final PermissionSourceEnum source;

    public PermissionResultState(PermissionItemData permissionItemData) {
        PermissionSourceEnum permissionSourceEnum = PermissionSourceEnum.UI;
        // Data is checked non-null first, which keeps hashCode's data.hashCode call from failing.
        Checks.checkNotNullParameter("data", permissionItemData);
        this.data = permissionItemData;
        this.source = permissionSourceEnum;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PermissionResultState)) {
            return false;
        }
        PermissionResultState permissionResultState = (PermissionResultState) obj;
        return Checks.areEqual(this.data, permissionResultState.data) && this.source == permissionResultState.source;
    }

    public int hashCode() {
        // Adds the source enum's hash to 31 times the data hash, the same scheme the busy event
        // uses.
        return this.source.hashCode() + (this.data.hashCode() * 31);
    }

    public String toString() {
        return "PermissionResult(data=" + this.data + ", source=" + this.source + ")";
    }
}

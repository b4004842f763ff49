/*
 * Value holder for one permission row: its id, whether it is allowed, whether it was dismissed,
 * and a status image resource id. equals compares all four fields, and hashCode folds the same
 * four, so equal instances hash alike. dismissed is the only mutable field, so changing it on an
 * instance held in a hash-based collection changes its hash and equality.
 */
package app.permission;

import app.text.Checks;
import app.util.HashUtil;

import com.milalia.eptt.android.permissions.PermissionIdEnum;

public final class PermissionItemData {
    public final PermissionIdEnum permissionId;
    public final boolean allowed;
    public boolean dismissed;
    public final int statusImageResId;

    public PermissionItemData(PermissionIdEnum id, boolean allowed, boolean dismissed, int statusImageResId) {
        // Only id is null-checked; the other fields are primitives and cannot be null.
        Checks.checkNotNullParameter("id", id);
        this.permissionId = id;
        this.allowed = allowed;
        this.dismissed = dismissed;
        this.statusImageResId = statusImageResId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof PermissionItemData) {
                PermissionItemData data = (PermissionItemData) other;
                if (this.permissionId != data.permissionId) {
                    return false;
                }

                if (this.allowed != data.allowed) {
                    return false;
                }

                if (this.dismissed != data.dismissed) {
                    return false;
                }

                if (this.statusImageResId != data.statusImageResId) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds id, allowed, dismissed and statusImageResId in that order with multiplier 31,
        // covering exactly the fields equals compares.
        return Integer.hashCode(statusImageResId) + HashUtil.combine(this.dismissed, HashUtil.combine(this.allowed, this.permissionId.hashCode() * 31, 31), 31);
    }

    @Override
    public String toString() {
        return "PermissionItemData(id=" + this.permissionId + ", allowed=" + this.allowed + ", dismissed=" + this.dismissed + ", statusImageResId=" + this.statusImageResId + ")";
    }
}

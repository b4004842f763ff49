/*
 * An immutable pair of a group name and a group type string, both required by the constructor.
 * equals, hashCode and toString cover the two strings.
 */
package app.calls.ui;

import app.text.Checks;

public final class GroupDesc {
    public final String groupType;
    public final String name;

    /**
     * The argument order is name then groupType, the reverse of the field order, so callers must
     * pass the name first.
     */
    public GroupDesc(String name, String groupType) {
        Checks.checkParameter("name", name);
        Checks.checkParameter("grpType", groupType);
        this.name = name;
        this.groupType = groupType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupDesc)) {
            return false;
        }
        GroupDesc groupDesc = (GroupDesc) obj;
        if (!Checks.areEqual(this.name, groupDesc.name)) {
            return false;
        }
        if (!Checks.areEqual(this.groupType, groupDesc.groupType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes name's hash times 31 plus groupType's hash, which is consistent with equals
        // comparing both strings.
        return this.groupType.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "GroupDesc(name=" + this.name + ", grpType=" + this.groupType + ')';
    }
}

/*
 * Records floor state: the talker's name and user id, whether the floor is taken, and an override
 * flag, with value equality over all four. The no-argument form is the empty state: id -1, empty
 * name and neither flag set.
 */
package app.chat;

import app.text.Checks;
import app.util.HashUtil;

public final class FloorTaken {
    public String talker;
    public int talkerUserId;
    public final boolean taken;
    public final boolean floorOverride;

    public FloorTaken(int talkerUserId, String talker, boolean taken, boolean floorOverride) {
        // talker must be non-null because hashCode calls talker.hashCode().
        Checks.checkNotNullParameter("talker", talker);
        this.talker = talker;
        this.talkerUserId = talkerUserId;
        this.taken = taken;
        this.floorOverride = floorOverride;
    }

    /**
     * Example: new FloorTaken() equals new FloorTaken(-1, "", false, false).
     */
    public FloorTaken() {
        this(-1, "", false, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloorTaken)) {
            return false;
        }
        FloorTaken floorTaken = (FloorTaken) obj;
        return Checks.areEqual(this.talker, floorTaken.talker) && this.talkerUserId == floorTaken.talkerUserId && this.taken == floorTaken.taken && this.floorOverride == floorTaken.floorOverride;
    }

    @Override
    public int hashCode() {
        // Folds the name first, then the id, then both flags, each step combined with 31.
        int result = this.talker.hashCode() * 31;
        result = HashUtil.hashInt(this.talkerUserId, result, 31);
        result = HashUtil.hashBoolean(this.taken, result, 31);
        return Boolean.hashCode(this.floorOverride) + result;
    }

    @Override
    public String toString() {
        return "FloorTaken(talker=" + this.talker + ", talkerUserId=" + this.talkerUserId + ", taken=" + this.taken + ", floorOverride=" + this.floorOverride + ")";
    }

    /** The talker's name. */
    public String getName() {
        return talker;
    }

    /** The talker's user id, -1 when none. */
    public int getUserId() {
        return talkerUserId;
    }
}

package layoutcache;

import android.text.TextUtils;

import util.ObjectHashing;

/**
 * Key made of a label, a slot and a version.
 *
 * 		 Two keys are equal if their version is the same, and:
 * 		 - both have non-negative slots and their labels and slots are the same
 * 		 - at least one slot is negative, and their labels are the same
 */
public class ItemKey {
    public final String label;
    public final int slot;
    public final int version;

    public ItemKey(String label, int slot, int version) {
        this.label = label;
        this.slot = slot;
        this.version = version;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Any ItemKey subclass can equal a plain ItemKey with the same fields.
        if (!(o instanceof ItemKey other)) return false;

        if (this.version != other.version) return false;

        // Ensure labels match
        if (this.slot >= 0 && other.slot >= 0) {
            return TextUtils.equals(this.label, other.label) && this.slot == other.slot;
        } else {
            return TextUtils.equals(this.label, other.label);
        }
    }

    /**
     * The hash leaves out the slot, so keys that are equal through a wildcard slot still hash the
     * same.
     */
    @Override
    public final int hashCode() {
        return ObjectHashing.hash(label, version);
    }

}

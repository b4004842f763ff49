/*
 * Wraps one fragment type so it can be stored as a value in the pager manager's position map.
 * Equality compares the enum constants by identity, which for enums is the same as value equality,
 * and the hash is the enum's hash. The constructor passes the type to Checks.checkNotNullParameter
 * before storing it.
 */
package app.incall;


import app.text.Checks;
import com.milalia.eptt.android.managers.FragmentTypeEnum;

public final class FragmentHolder {
    public final FragmentTypeEnum fragmentType;

    public FragmentHolder(FragmentTypeEnum fragmentTypeEnum) {
        Checks.checkNotNullParameter("fragmentTypeEnumType", fragmentTypeEnum);
        this.fragmentType = fragmentTypeEnum;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FragmentHolder)) {
            return false;
        }
        if (this.fragmentType == ((FragmentHolder) obj).fragmentType) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.fragmentType.hashCode();
    }

    public final String toString() {
        return "FragmentItem(fragmentTypeEnumType=" + this.fragmentType + ')';
    }
}

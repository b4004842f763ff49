/*
 * Immutable pair of a pager position and a fragment type, which the navigation code puts in lists
 * for ViewPagerManager.addOrReplaceFragments. Equality compares both fields, and the hash is
 * fragmentType's hash plus 31 times the position, so SwapFragment(1, CALL_VIEW_FRAGMENT) equals
 * another (1, CALL_VIEW_FRAGMENT) but not (4, CALL_VIEW_FRAGMENT). The constructor rejects a null
 * fragment type through Checks.
 */
package app.incall;

import app.text.Checks;

import com.milalia.eptt.android.managers.FragmentTypeEnum;

public final class SwapFragment {
    public final int position;
    public final FragmentTypeEnum fragmentType;

    public SwapFragment(int position, FragmentTypeEnum fragmentType) {
        Checks.checkNotNullNamed("fragmentTypeEnumName", fragmentType);
        this.position = position;
        this.fragmentType = fragmentType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SwapFragment)) {
            return false;
        }
        SwapFragment other = (SwapFragment) obj;
        if (this.position != other.position) {
            return false;
        }
        return (this.fragmentType == other.fragmentType);
    }

    @Override
    public final int hashCode() {
        return this.fragmentType.hashCode() + (Integer.hashCode(this.position) * 31);
    }

    @Override
    public final String toString() {
        return "SwapFragment(position=" + this.position + ", fragmentTypeEnumName=" + this.fragmentType + ")";
    }

}

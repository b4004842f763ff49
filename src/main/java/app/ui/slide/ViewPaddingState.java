/*
 * Immutable set of six padding values with value equality and a readable toString. The absolute
 * sides (left, right) and the relative sides (start, end) are kept and compared separately. Two
 * states with the same left and right but a different start or end are not equal.
 */
package app.ui.slide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ViewPaddingState {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final int start;
    public final int end;

    public ViewPaddingState(int left, int top, int right, int bottom, int start, int end) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.start = start;
        this.end = end;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof ViewPaddingState)) return false;
        ViewPaddingState o = (ViewPaddingState) other;
        if (left != o.left) return false;
        if (top != o.top) return false;
        if (right != o.right) return false;
        if (bottom != o.bottom) return false;
        if (start != o.start) return false;
        return end == o.end;
    }

    /**
     * Integer.hashCode returns the value itself, so this is a base-31 fold of the six ints; all
     * zeros give 0.
     */
    public int hashCode() {
        int result = Integer.hashCode(left);
        result = result * 31 + Integer.hashCode(top);
        result = result * 31 + Integer.hashCode(right);
        result = result * 31 + Integer.hashCode(bottom);
        result = result * 31 + Integer.hashCode(start);
        result = result * 31 + Integer.hashCode(end);
        return result;
    }

    @NonNull
    public String toString() {
        return "ViewPaddingState(left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + ", start=" + start + ", end=" + end + ")";
    }
}

/*
 * Snackbar event with no data, shared through INSTANCE; every instance equals every other.
 */
package app.snackbar;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.milalia.eptt.android.util.SnackBarUtil;

public final class HideIndefiniteSnackBar extends SnackBarUtil.SnackBarEvent {
    public static final HideIndefiniteSnackBar INSTANCE = new HideIndefiniteSnackBar(null);

    /**
     * The marker argument is ignored; INSTANCE passes null.
     */
    public HideIndefiniteSnackBar(DefaultConstructorMarker marker) {
        super();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        return obj instanceof HideIndefiniteSnackBar;
    }

    @Override
    public final int hashCode() {
        // A fixed value stays consistent with equals, since all instances are equal.
        return -1452489911;
    }

    @Override
    public final String toString() {
        return "HideIndefiniteSnackBar";
    }
}

/*
 * Snackbar event with no data, shared through INSTANCE; all instances are equal and print as
 * ResetAmrState.
 */
package app.snackbar;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.milalia.eptt.android.util.SnackBarUtil;

public final class ResetAmrStateEvent extends SnackBarUtil.SnackBarEvent {
    public static final ResetAmrStateEvent INSTANCE = new ResetAmrStateEvent(null);

    /**
     * The marker argument is ignored; INSTANCE passes null.
     */
    public ResetAmrStateEvent(DefaultConstructorMarker marker) {
        super();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        return obj instanceof ResetAmrStateEvent;
    }

    @Override
    public final int hashCode() {
        // Any fixed value keeps hashCode consistent with equals, because every instance equals
        // every other.
        return -677682067;
    }

    @Override
    public final String toString() {
        return "ResetAmrState";
    }
}

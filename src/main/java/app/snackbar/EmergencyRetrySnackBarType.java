/*
 * Singleton snack bar type for an emergency retry, with type code 3. Any two instances of this
 * class are equal and share one constant hash, so a new instance still matches EMERGENCY_RETRY.
 * toString returns a fixed name.
 */
package app.snackbar;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.milalia.eptt.android.util.SnackBarUtil;

/**
 * Snack bar type for an emergency retry.
 */
public final class EmergencyRetrySnackBarType extends SnackBarUtil.SnackBarType {

    public static final EmergencyRetrySnackBarType EMERGENCY_RETRY =
            new EmergencyRetrySnackBarType(3, null);

    /**
     * The marker argument is ignored, and only the type code reaches the superclass.
     */
    public EmergencyRetrySnackBarType(int type, DefaultConstructorMarker marker) {
        super(type);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof EmergencyRetrySnackBarType;
    }

    @Override
    public int hashCode() {
        return 2102906098;
    }

    @Override
    public String toString() {
        return "EmergencyRetry";
    }
}

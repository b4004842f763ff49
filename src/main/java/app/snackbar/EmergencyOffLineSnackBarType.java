/*
 * Singleton snack bar type for an emergency while offline, with type code 5. equals accepts any
 * instance of this class and hashCode returns one constant, so all instances compare and hash
 * alike. toString returns a fixed name.
 */
package app.snackbar;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.milalia.eptt.android.util.SnackBarUtil;

/**
 * Snack bar type for an emergency while offline.
 */
public final class EmergencyOffLineSnackBarType extends SnackBarUtil.SnackBarType {

    public static final EmergencyOffLineSnackBarType EMERGENCY_OFF_LINE_STATE =
            new EmergencyOffLineSnackBarType(5, null);

    /**
     * The marker argument is ignored, and only the type code reaches the superclass.
     */
    public EmergencyOffLineSnackBarType(int type, DefaultConstructorMarker marker) {
        super(type);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof EmergencyOffLineSnackBarType;
    }

    @Override
    public int hashCode() {
        return -754570556;
    }

    @Override
    public String toString() {
        return "EmergencyOffLineState";
    }
}

/*
 * Singleton snack bar type for the AMR emergency case, passing type code 2 to SnackBarType. equals
 * accepts any instance of this class and hashCode returns one constant, so all instances compare
 * and hash alike. toString returns a fixed name.
 */
package app.snackbar;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.milalia.eptt.android.util.SnackBarUtil;

/**
 * Snack bar type for an AMR emergency.
 */
public final class AmrEmergencySnackBarType extends SnackBarUtil.SnackBarType {

    public static final AmrEmergencySnackBarType AMR_EMERGENCY =
            new AmrEmergencySnackBarType(2, null);

    /**
     * The marker argument is ignored, and only the type code reaches the superclass.
     */
    public AmrEmergencySnackBarType(int type, DefaultConstructorMarker marker) {
        super(type);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof AmrEmergencySnackBarType;
    }

    @Override
    public int hashCode() {
        return -164351354;
    }

    @Override
    public String toString() {
        return "AmrEmergency";
    }
}

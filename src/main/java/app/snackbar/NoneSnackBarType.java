/*
 * Singleton snack bar type that stands for no snack bar, with type code 4. All instances of this
 * class are equal, hash to one constant and print as None.
 */
package app.snackbar;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.milalia.eptt.android.util.SnackBarUtil;

/**
 * Snack bar type that stands for no snack bar.
 */
public final class NoneSnackBarType extends SnackBarUtil.SnackBarType {

    public static final NoneSnackBarType NONE = new NoneSnackBarType(4, null);

    /**
     * The marker argument is ignored, and only the type code reaches the superclass.
     */
    public NoneSnackBarType(int type, DefaultConstructorMarker marker) {
        super(type);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof NoneSnackBarType;
    }

    @Override
    public int hashCode() {
        return -731635117;
    }

    @Override
    public String toString() {
        return "None";
    }
}

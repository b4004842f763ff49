/*
 * Singleton snack bar type for a network that is offline, with type code 1. Any two instances of
 * this class are equal and share one constant hash, so a new instance still matches
 * NETWORK_OFF_LINE. toString returns a fixed name.
 */
package app.snackbar;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.milalia.eptt.android.util.SnackBarUtil;

/**
 * Snack bar type for a network that is offline.
 */
public final class NetworkOffLineSnackBarType extends SnackBarUtil.SnackBarType {

    public static final NetworkOffLineSnackBarType NETWORK_OFF_LINE =
            new NetworkOffLineSnackBarType(1, null);

    /**
     * The marker argument is ignored, and only the type code reaches the superclass.
     */
    public NetworkOffLineSnackBarType(int type, DefaultConstructorMarker marker) {
        super(type);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof NetworkOffLineSnackBarType;
    }

    @Override
    public int hashCode() {
        return 112401744;
    }

    @Override
    public String toString() {
        return "NetworkOffLine";
    }
}

/*
 * Snack bar type with code 6 that carries an error number. Two instances are equal only when their
 * error values match, and the hash follows the error, so instances behave as values.
 */
package app.snackbar;

import app.voice.LogHelper;

import com.milalia.eptt.android.util.SnackBarUtil;

/**
 * Snack bar type for a disconnected state, carrying the error code.
 */
public final class DisconnectedErrorSnackBarType extends SnackBarUtil.SnackBarType {

    public final int error;

    public DisconnectedErrorSnackBarType(int error) {
        super(6);
        this.error = error;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DisconnectedErrorSnackBarType)) return false;
        DisconnectedErrorSnackBarType that = (DisconnectedErrorSnackBarType) o;
        return error == that.error;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(error);
    }

    @Override
    public String toString() {
        // Builds text of the form DisconnectedError(error=N) through LogHelper, with N being the
        // error field.
        return LogHelper.appendIntSuffix(new StringBuilder("DisconnectedError(error="), error, ")");
    }
}

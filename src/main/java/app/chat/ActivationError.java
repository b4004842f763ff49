package app.chat;

import java.util.Objects;

/**
 * An activation failure as the activation screen shows it: the error code and its optional extra text.
 */
public final class ActivationError {
    public final int error;
    public final String extra;

    public ActivationError(int error, String extra) {
        this.error = error;
        this.extra = extra;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ActivationError))
            return false;
        ActivationError other = (ActivationError) obj;
        return error == other.error && Objects.equals(extra, other.extra);
    }

    @Override
    public int hashCode() {
        return error * 31 + (extra == null ? 0 : extra.hashCode());
    }

    @Override
    public String toString() {
        return "ActivationError(error=" + error + ", extra=" + extra + ")";
    }
}

/*
 * Immutable holder for four int values, paired as on and off text and on and off state, with
 * equality and hashing based on all four values.
 */
package app.navigation.toolbar;

public final class ServiceStateValues {
    public final int onText;
    public final int offText;
    public final int onState;
    public final int offState;

    public ServiceStateValues(final int onText, final int offText, final int onState, final int offState) {
        this.onText = onText;
        this.offText = offText;
        this.onState = onState;
        this.offState = offState;
    }

    @Override
    public String toString() {
        return "ServiceStateValues(onText=" + onText + ", offText=" + offText + ", onState=" + onState + ", offState=" + offState + ')';
    }

    @Override
    public int hashCode() {
        // The hash combines the fields in declaration order with multiplier 31, so instances that
        // are equal under equals give the same hash.
        int result = Integer.hashCode(onText);
        result = result * 31 + Integer.hashCode(offText);
        result = result * 31 + Integer.hashCode(onState);
        result = result * 31 + Integer.hashCode(offState);
        return result;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null, and because the class is final no subclass instance can
        // pass this check.
        if (!(other instanceof ServiceStateValues)) {
            return false;
        }

        final ServiceStateValues that = (ServiceStateValues) other;

        return onText == that.onText &&
                offText == that.offText &&
                onState == that.onState &&
                offState == that.offState;
    }
}

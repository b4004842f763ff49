/*
 * A UiState variant holding an error resource id. Equality and hash are based on that id alone,
 * and toString builds its text through LogHelper.appendIntSuffix.
 */
package app.calls.ui;

import app.voice.LogHelper;

public final class ErrorState extends UiState {
    public final int errorResId;

    public ErrorState(int errorResId) {
        this.errorResId = errorResId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        // Two states are equal exactly when their resource ids match, whatever their identity.
        return this.errorResId == ((ErrorState) obj).errorResId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.errorResId);
    }

    @Override
    public final String toString() {
        return LogHelper.appendIntSuffix(new StringBuilder("ErrorState(errorResId="), this.errorResId, ")");
    }
}

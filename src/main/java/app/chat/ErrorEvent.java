/*
 * Carries an error code with an optional extra string, with value equality over both.
 */
package app.chat;

import app.text.Checks;

public final class ErrorEvent {
    public final int error;
    public final String extra;

    public ErrorEvent(int error, String extra) {
        this.error = error;
        this.extra = extra;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorEvent)) {
            return false;
        }
        ErrorEvent errorEvent = (ErrorEvent) obj;
        return this.error == errorEvent.error && Checks.areEqual(this.extra, errorEvent.extra);
    }

    @Override
    public int hashCode() {
        // The hash is the error code's hash times 31, plus the extra's hash, or plus 0 when extra
        // is null.
        int result = Integer.hashCode(this.error) * 31;
        String str = this.extra;
        return result + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        return "ErrorEvent(error=" + this.error + ", extra=" + this.extra + ")";
    }
}

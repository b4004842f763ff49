/*
 * Export state that carries the MessageExportError that ended an export, which is also the only
 * value it hashes and prints.
 */
package app.messaging;

import com.milalia.eptt.android.messaging.MessageExportError;

public final class ExportError extends ExportState {
    public final MessageExportError errorMessage;

    public ExportError(MessageExportError errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean equals(Object Other) {
        if (this == Other) {
            return true;
        }
        if (!(Other instanceof ExportError)) {
            return false;
        }
        ExportError other = (ExportError) Other;
        // errorMessage is compared by reference, so two ExportError values are equal only when
        // they hold the very same MessageExportError object.
        if (this.errorMessage != other.errorMessage) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.errorMessage.hashCode();
    }

    public String toString() {
        return "Error(errorMessage=" + ((Object) this.errorMessage) + ")";
    }
}

/*
 * Timeout entry for one host: its duration, a paused flag and a weak host reference, which
 * SnackbarManager checks to see whether the host was collected.
 */
package app.snackbar2;

import java.lang.ref.WeakReference;

public final class SnackbarRecord {
    public int duration;
    public boolean paused;
    public final WeakReference hostRef;

    public SnackbarRecord(final int duration, final SecurityContext host) {
        hostRef = new WeakReference(host);
        this.duration = duration;
    }
}

/*
 * Wraps an InputConnection so that rich content committed by the keyboard is first offered to a
 * CallObserver, and reaches the wrapped connection only when the observer declines.
 */
package app.input;

import android.os.Build;
import android.os.Bundle;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

/** InputConnectionWrapper that intercepts commitContent() for rich content from the IME. */
public final class CommitContentConnection extends InputConnectionWrapper {
    public final CallObserver dispatcher;

    public CommitContentConnection(
            InputConnection target, CallObserver callback) {
        super(target, false);
        this.dispatcher = callback;
    }

    @Override
    public boolean commitContent(
            InputContentInfo info, int flags, Bundle bundle) {
        // packed stays null when info is null or the device is below API 25, and that null is
        // passed to the observer as is.
        InputContentInfoCompat packed = null;

        if (info != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                packed = InputContentInfoCompat.wrap(info);
            }
        }

        return this.dispatcher.commitContentFromIme(packed, flags, bundle)
                || super.commitContent(info, flags, bundle);
    }
}

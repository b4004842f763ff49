package toasts;

import android.content.Context;

/**
 * The owner of a crash notice toast that ServiceMessageTask shows (its kind 11, on a looper of its
 * own, and its last kind, on the calling looper): the context the toast is shown on.
 */
public final class ToastNotifier {
    public final Context context;

    public ToastNotifier(Context context) {
        this.context = context;
    }
}

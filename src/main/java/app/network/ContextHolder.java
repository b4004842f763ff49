/*
 * Holds one Android Context, checked non-null at construction, so it can be passed to code that
 * needs it.
 */
package app.network;

import android.content.Context;

import app.text.Checks;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        Checks.checkNotNullParameter("context", context);
        this.context = context;
    }
}

package app.network;

import android.content.Context;

import app.text.Intrinsics;

/**
 * Wraps a Context, rejecting null at construction.
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        Intrinsics.C("context", context);
        this.context = context;
    }
}

/*
 * Wraps the platform back-invocation API: get an activity's OnBackInvokedDispatcher, register a
 * listener on it as a callback, and later unregister that same callback.
 */
package app.support;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.BackInvokedCallbackWrapper;

import app.intents.IntentExtrasHelper;

import java.util.Objects;

public abstract class BackCallbackCompat {

    public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback registerBackCallback(Object dispatcher, final BackPressListener listener) {
        // A null listener throws NullPointerException before anything is registered. The returned
        // callback is the handle that unregisterBackCallback needs.
        OnBackInvokedCallback callback = new BackInvokedCallbackWrapper(1, Objects.requireNonNull(listener));
        IntentExtrasHelper.registerBackCallback((OnBackInvokedDispatcher) dispatcher, callback);
        return callback;
    }

    public static void unregisterBackCallback(Object dispatcher, Object callback) {
        // dispatcher must be an OnBackInvokedDispatcher, or the cast on the next line throws
        // ClassCastException.
        OnBackInvokedCallback onBackInvokedCallback = IntentExtrasHelper.toOnBackInvokedCallback(callback);
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback(onBackInvokedCallback);
    }
}

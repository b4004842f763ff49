/*
 * Static wrappers around type-checked Intent extra lookups and back-callback registration. Each
 * makes exactly one platform call for its caller.
 */
package app.intents;

import android.content.Intent;
import android.net.Uri;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.milalia.eptt.core.common.MessageReceiver;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class IntentExtrasHelper {
    public static Object getStreamUri(Intent intent) {
        // Returns the EXTRA_STREAM extra only if it is a Uri, and null otherwise.
        return intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
    }

    public static Serializable getContacts(Intent intent) {
        // The type check covers ArrayList only, not the list's element type.
        return intent.getSerializableExtra("contacts", ArrayList.class);
    }

    public static Serializable getGroup(Intent intent) {
        return intent.getSerializableExtra("group", MessageReceiver.class);
    }

    public static OnBackInvokedCallback toOnBackInvokedCallback(Object callback) {
        // Unchecked cast: an argument that is not an OnBackInvokedCallback throws
        // ClassCastException.
        return (OnBackInvokedCallback) callback;
    }

    public static void registerBackCallback(
            OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback listener) {
        // Overlay priority places this callback ahead of default-priority callbacks when a back
        // event is dispatched.
        dispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY, listener);
    }
}

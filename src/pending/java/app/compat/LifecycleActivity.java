/*
 * Base Activity that acts as a LifecycleOwner through lifecycleRegistry and passes key events to
 * ReflectionAccess helpers before platform handling. onCreate injects ReportFragment so lifecycle
 * events are dispatched for this activity. onSaveInstanceState marks the registry CREATED before
 * saving, so lifecycleRegistry must be assigned by then.
 */
package app.compat;

import app.instance.ReflectionAccess;
import app.keyevent.KeyEventHandler;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

public abstract class LifecycleActivity extends Activity implements LifecycleOwner, KeyEventHandler {
    /**
     * Not created in this class; if it is still null, onSaveInstanceState throws
     * NullPointerException.
     */
    public LifecycleRegistry lifecycleRegistry;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        View decorView = getWindow().getDecorView();
        // If the decor view is missing or does not take the event, the fallback receives this
        // activity both as the activity and as the KeyEventHandler.
        if (decorView == null || !ReflectionAccess.handleKeyEvent(decorView, event)) {
            return ReflectionAccess.handleKeyEventFallback(this, decorView, this, event);
        }
        return true;
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        View decorView = getWindow().getDecorView();
        // Shortcut events go to the platform only when the decor view does not handle them.
        if (decorView != null && ReflectionAccess.handleKeyEvent(decorView, keyEvent)) {
            return true;
        }
        return super.dispatchKeyShortcutEvent(keyEvent);
    }

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent event) {
        // Reaches Activity's own dispatch and bypasses the override above, so a handler calling
        // this does not loop back into it.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate so the reporting fragment attaches to a created activity.
        ReportFragment.injectIfNeededIn(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Lifecycle.State state = Lifecycle.State.CREATED;
        this.lifecycleRegistry.markState(state);
        super.onSaveInstanceState(outState);
    }
}

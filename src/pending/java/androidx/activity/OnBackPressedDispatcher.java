/*
 * Keeps an ordered stack of back-press callbacks and hands each back press to the most recently
 * added enabled one, or to a fallback Runnable when none is enabled. addCallback returns early for
 * a destroyed lifecycle and otherwise attaches a lifecycle-bound cancellable, while
 * addCancellableCallback pushes the callback onto the deque itself and returns its cancellable.
 * Both install a hook on the callback so that a change to its enabled flag reruns
 * updateEnabledCallbacks. On API 33 and later, that method registers the platform back callback
 * built in the constructor, or unregisters it, only when the "any callback enabled" answer flips.
 */
package androidx.activity;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.collections.ArrayDeque;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.ListIterator;

public final class OnBackPressedDispatcher {
    /**
     * Run by onBackPressed only when no callback is enabled; if it is null, such a press does
     * nothing.
     */
    public final Runnable fallbackOnBackPressed;
    /**
     * Ordered oldest to newest; with [A enabled, B disabled, C enabled] a press goes to C, and if
     * C is then disabled, to A.
     */
    public final ArrayDeque onBackPressedCallbacks;
    /**
     * Created only on API 33 and later; while it is null, d changes nothing.
     */
    public OnBackInvokedCallback onBackInvokedCallback;
    public OnBackInvokedDispatcher invokedDispatcher;
    // true while onBackInvokedCallback is registered with invokedDispatcher
    public boolean f;
    // cleared whenever a back press is dispatched
    public OnBackPressedCallback c;
    /**
     * Result of the last updateEnabledCallbacks scan, kept so that platform registration changes
     * only when this value flips.
     */
    public boolean hasEnabledCallbacks;

    public final void addCallback(LifecycleOwner owner, OnBackPressedCallback onBackPressedCallback) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(onBackPressedCallback, "onBackPressedCallback");
        Lifecycle lifecycle = owner.getLifecycle();
        // A callback offered for an already destroyed owner gets no cancellable and no
        // enabled-change hook.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        OnBackPressedDispatcher$LifecycleOnBackPressedCancellable cancellable = new OnBackPressedDispatcher$LifecycleOnBackPressedCancellable(this, lifecycle, onBackPressedCallback);
        onBackPressedCallback.cancellables.add(cancellable);
        // Recomputed before the hook is installed, so the callback's current enabled state counts
        // right away.
        updateEnabledCallbacks();
        onBackPressedCallback.enabledChangedCallback = new OnBackPressedDispatcher$addCallback$1(0, this, OnBackPressedDispatcher.class, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0);
    }

    public final u_2 addCancellableCallback(OnBackPressedCallback onBackPressedCallback) {
        Intrinsics.checkNotNullParameter(onBackPressedCallback, "onBackPressedCallback");
        // Appended at the tail, so this callback takes precedence over every earlier one when a
        // press is dispatched.
        this.onBackPressedCallbacks.addLast(onBackPressedCallback);
        u_2 cancellableCallback = new u_2(this, onBackPressedCallback);
        onBackPressedCallback.cancellables.add(cancellableCallback);
        updateEnabledCallbacks();
        onBackPressedCallback.enabledChangedCallback = new OnBackPressedDispatcher$addCancellableCallback$1(0, this, OnBackPressedDispatcher.class, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0);
        return cancellableCallback;
    }

    public final void onBackPressed() {
        Object obj = null;
        // Starting the iterator past the last element lets hasPrevious and previous walk from
        // newest to oldest; the first enabled callback found ends the loop.
        ListIterator iterator = this.onBackPressedCallbacks.listIterator(this.onBackPressedCallbacks.size());
        while (true) {
            if (iterator.hasPrevious()) {
                Object previous = iterator.previous();
                if (((OnBackPressedCallback) previous).isEnabled) {
                    obj = previous;
                    break;
                }
            } else {
                break;
            }
        }
        OnBackPressedCallback onBackPressedCallback = (OnBackPressedCallback) obj;
        this.c = null;
        if (onBackPressedCallback != null) {
            // Only this callback runs; older enabled callbacks are not called for the same press.
            onBackPressedCallback.handleOnBackPressed();
        } else {
            Runnable runnable = this.fallbackOnBackPressed;
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    // Registers or unregisters onBackInvokedCallback with invokedDispatcher when the state changes.
    public final void d(boolean enabled) {
        OnBackInvokedCallback onBackInvokedCallback;
        OnBackInvokedDispatcher invokedDispatcher = this.invokedDispatcher;
        // With either the dispatcher or the platform callback missing, nothing is registered and
        // the registration flag keeps its value.
        if (invokedDispatcher != null && (onBackInvokedCallback = this.onBackInvokedCallback) != null) {
            r_2 api33 = r_2.a;
            // The flag stops double registration: two enabled calls in a row register once, and a
            // disabled call unregisters only what is registered.
            if (enabled && !this.f) {
                api33.b(invokedDispatcher, 0, onBackInvokedCallback);
                this.f = true;
            } else if (!enabled && this.f) {
                api33.c(invokedDispatcher, onBackInvokedCallback);
                this.f = false;
            }
        }
    }

    public final void updateEnabledCallbacks() {
        boolean hadEnabled = this.hasEnabledCallbacks;
        boolean enabled = false;
        ArrayDeque callbacks = this.onBackPressedCallbacks;
        // An empty deque leaves the result false, and the scan stops at the first enabled
        // callback.
        if (!callbacks.isEmpty()) {
            Iterator iterator = callbacks.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                if (((OnBackPressedCallback) iterator.next()).isEnabled) {
                    enabled = true;
                    break;
                }
            }
        }
        this.hasEnabledCallbacks = enabled;
        // Going from zero to one enabled callback calls d(true), adding a second enabled one does
        // not, and disabling the last one calls d(false).
        if (enabled != hadEnabled && Build.VERSION.SDK_INT >= 33) {
            d(enabled);
        }
    }

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        this.fallbackOnBackPressed = fallbackOnBackPressed;
        this.onBackPressedCallbacks = new ArrayDeque();
        if (Build.VERSION.SDK_INT >= 33) {
            // On API 34 and later the platform callback is built from four handlers bound to this
            // dispatcher, and on API 33 from a single one.
            this.onBackInvokedCallback = Build.VERSION.SDK_INT >= 34 ? t_2.a.a(new OnBackPressedDispatcher$1(this), new OnBackPressedDispatcher$2(this), new OnBackPressedDispatcher$3(this), new OnBackPressedDispatcher$4(this)) : r_2.a.a(new OnBackPressedDispatcher$5(this));
        }
    }
}

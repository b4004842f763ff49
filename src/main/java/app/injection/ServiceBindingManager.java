package app.injection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.PlatformServiceBase;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.jcommon.Debugger;

import app.layout3.ViewComparator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Provides scheduling methods which are dependent upon the service binding status.
 * <p>
 * 1) runWhenBound
 * 2) runWhenUnbound
 * 3) removeCallbacks
 * 4) postTimerCallback
 * <p>
 * Once the bound service reports ready, the 'Bound' callbacks are dispatched.
 * When the service disconnects, the 'UnBound' callbacks are dispatched.
 */
public final class ServiceBindingManager implements ServiceConnection {
    /**
     * All state is static, so every user shares one binding status and one callback list.
     */
    public static final ServiceBindingManager INSTANCE = new ServiceBindingManager();
    public static ServiceBinder binder;
    public static boolean bound;
    /**
     * Read by the application's start to decide whether to start the service; nothing sets it, so
     * it stays false.
     */
    public static boolean startingService;
    public static Timer retryTimer;
    /**
     * A copy-on-write list lets callbacks register or remove entries while a dispatch is
     * iterating, without a ConcurrentModificationException.
     */
    public static final CopyOnWriteArrayList<CallbackSpec> callbacks = new CopyOnWriteArrayList<>();

    /**
     * Invokes every registered callback of the given type, in sorted order.
     */
    public static void dispatchCallbacks(CallbackSpec.Type type) {
        // Only callbacks of the requested type run. They stay registered, so they fire again on
        // every later bind or unbind.
        List<CallbackSpec> selectedCallbacks = new ArrayList<>();
        for (CallbackSpec it : callbacks) {
            if (it.type == type) {
                selectedCallbacks.add(it);
            }
        }
        // The order comes from ViewComparator(3), not from registration order.
        List<CallbackSpec> sortedCallbacks = CollectionsKt.sortedWith(selectedCallbacks, new ViewComparator(3));

        sortedCallbacks.forEach(it -> {
            it.block.invoke();
        });
    }

    /**
     * Registration is keyed by id. If a Bound callback with this id already exists, the new block
     * is dropped, so the first block for an id wins.
     */
    public static void runWhenBound(int id, int priority, Function0<Unit> block) {
        // When already bound with a core manager, the block runs at once. It is still registered
        // below, so it runs again on the next bind unless another Bound callback with the same id
        // already exists.
        if (bound && binder != null && binder.service.coreManager != null) {
            Debugger.i("ESC", "Already bound with service, run " + id);
            block.invoke();
        }

        List<CallbackSpec> pending = new ArrayList<>();
        for (CallbackSpec it : callbacks) {
            if (it.id == id && it.type == CallbackSpec.Type.Bound) {
                pending.add(it);
            }
        }
        if (pending.isEmpty()) {
            CallbackSpec spec = new CallbackSpec(CallbackSpec.Type.Bound, block, id, priority);
            if (!callbacks.contains(spec)) {
                callbacks.add(spec);
            }
        }
    }

    /**
     * Same id rule as runWhenBound, but for UnBound callbacks. Priority is always 0.
     */
    public static void runWhenUnbound(int id, Function0<Unit> block) {
        // Runs at once only when a binder is still held while bound is false.
        // onServiceDisconnected nulls the binder, so a call after disconnect only registers the
        // block.
        if (!bound && binder != null && binder.service.coreManager != null) {
            Debugger.i("ESC", "Already unbounded from service, run " + id);
            block.invoke();
        }

        List<CallbackSpec> pending = new ArrayList<>();
        for (CallbackSpec it : callbacks) {
            if (it.id == id && it.type == CallbackSpec.Type.UnBound) {
                pending.add(it);
            }
        }
        if (pending.isEmpty()) {
            CallbackSpec spec = new CallbackSpec(CallbackSpec.Type.UnBound, block, id, 0);
            if (!callbacks.contains(spec)) {
                callbacks.add(spec);
            }
        }
    }

    /**
     * Removes both Bound and UnBound callbacks for the id. Matches are collected first, then
     * removed.
     */
    public static void removeCallbacks(int id) {
        List<CallbackSpec> removed = new ArrayList<>();
        for (CallbackSpec it : callbacks) {
            if (it.id == id) {
                removed.add(it);
            }
        }
        for (CallbackSpec it : removed) {
            callbacks.remove(it);
        }
    }

    /**
     * If not bound or no core manager exists, the task is dropped silently and never queued for
     * later.
     */
    public static void postTimerCallback(PlatformServiceBase timer, long delayMs) {
        if (bound && binder != null) {
            CoreServiceManager coreManager = binder.service.coreManager;
            if (coreManager != null) {
                coreManager.timer.schedule(timer, delayMs);
            }
        }
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // Binders of any other type are ignored, and bound stays false.
        if (service instanceof ServiceBinder) {
            Debugger.w("ESC", "onServiceConnected name=" + name + " binder=" + service);
            binder = (ServiceBinder) service;
            // bound becomes true only once the service reports ready, which may be after this call
            // returns.
            checkSdkReady();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // State is cleared before dispatch so UnBound callbacks see the service as gone.
        bound = false;
        binder = null;
        dispatchCallbacks(CallbackSpec.Type.UnBound);
    }

    // Retries every 500 ms until the bound service reports ready.
    public static void checkSdkReady() {
        Debugger.w("ESC", "checkSdkReady bound=" + bound);

        // Cancelling first keeps at most one retry pending when this is called repeatedly.
        if (retryTimer != null) {
            retryTimer.cancel();
        }
        retryTimer = null;

        // Does nothing once bound, so a repeated connect does not dispatch Bound twice.
        if (!bound) {
            if (binder != null && binder.service.isManagerReady()) {
                Debugger.w("ESC", "checkSdkReady success");
                bound = true;
                dispatchCallbacks(CallbackSpec.Type.Bound);
            } else {
                Debugger.w("ESC", "checkSdkReady wait coreManager=" + (binder != null ? binder.service.coreManager : null));
                Timer timer = new Timer();
                // A one-shot 500 ms task that calls back into this method on the main thread, where the
                // connection calls it: the Bound callbacks update the screens.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        new Handler(Looper.getMainLooper()).post(ServiceBindingManager::checkSdkReady);
                    }
                }, 500L);
                retryTimer = timer;
            }
        }
    }
}

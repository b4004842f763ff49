/*
 * Keeps one static connection to ESChatService and queues blocks to run when the service becomes
 * bound or unbound. runWhenBound and runWhenUnbound$default add a Callback to both the callbacks
 * set and the sorted callbackList. When onServiceConnected gets a ServiceHolder, checkSdkReady
 * polls every 500 ms through SdkReadyTask until the service reports the SDK ready. It then sets
 * bound and runs the Bound callbacks. onServiceDisconnected clears bound and binder and runs the
 * UnBound callbacks. All of this state is static and shared through the instance.
 */
package com.milalia.eptt.android;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Keep;

import com.milalia.eptt.android.service.ESChatService;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import ptt.ServiceHolder;

import ui.BaseActivity;

import util.CallbackComparator;

public final class ESChatServiceConnection implements ServiceConnection {

    private static final String TAG = "ESC";

    /**
     * Single connection used by ESChatInitRunnable and SdkReadyTask.
     */
    public static final ESChatServiceConnection instance = new ESChatServiceConnection();

    /**
     * Searched to find an existing registration with the same id and type.
     */
    public static final HashSet<Callback> callbacks = new HashSet<>();

    /**
     * Holds the same entries as callbacks in sorted order, and notifyCallbacks walks it in that
     * order.
     */
    public static final ArrayList<Callback> callbackList = new ArrayList<>();

    /**
     * Set true only once checkSdkReady finds the SDK ready, and false again on disconnect.
     */
    public static boolean bound;

    /**
     * The one pending readiness poll; each check cancels it and clears or replaces it.
     */
    public static Timer retryTimer;

    /**
     * Service binder from onServiceConnected, cleared on disconnect.
     */
    public static ServiceHolder binder = null;

    public static final class Callback {
        public final Type type;
        public final Function0<Unit> block;

        /**
         * Together with type, keys a registration: a later call with the same id and type queues
         * nothing, even if its block differs.
         */
        public final int id;

        public final int priority;

        public Callback(final Type type, final Function0<Unit> block,
                        final int id, final int priority) {
            this.type = type;
            this.block = block;
            this.id = id;
            this.priority = priority;
        }

        @Keep
        public enum Type {
            Bound,
            UnBound
        }

        /**
         * Compares all four fields; block is compared with Intrinsics.areEqual, which handles null
         * before calling equals.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (!(obj instanceof Callback))
                return false;

            Callback other = (Callback) obj;
            if (this.type != other.type)
                return false;
            if (!Intrinsics.areEqual(this.block, other.block))
                return false;
            if (this.id != other.id)
                return false;
            return this.priority == other.priority;
        }

        @Override
        public int hashCode() {
            // Combines the same four fields that equals compares, so equal callbacks hash alike.
            int hashCodeRetval = type.hashCode();
            hashCodeRetval = 31 * hashCodeRetval + block.hashCode();
            hashCodeRetval = 31 * hashCodeRetval + id;
            hashCodeRetval = 31 * hashCodeRetval + priority;
            return hashCodeRetval;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Callback(");
            sb.append("type=");
            sb.append(type);
            sb.append(", block=");
            sb.append(block);
            sb.append(", id=");
            sb.append(id);
            sb.append(", priority=");
            sb.append(priority);
            sb.append(')');
            return sb.toString();
        }
    }

    // Bit 2 of defaultMask means the priority was not given and defaults to 0
    public static void runWhenUnbound$default(ESChatServiceConnection connection, int id, int priority, Function0 block, int defaultMask) {
        // Example: a mask of 2 forces priority to 0; a mask of 0 keeps the passed priority.
        if ((defaultMask & 2) != 0) {
            priority = 0;
        }

        // Runs the block at once when not bound while binder and coreManager are set, then still
        // falls through and queues it, so a later disconnect can run it again.
        if (!bound && null != binder && null != binder.service.coreManager) {
            Debugger.i(TAG, Intrinsics.stringPlus("Already unbounded from service, run ", id));
            block.invoke();
        }

        HashSet<Callback> source = callbacks;
        List<Callback> matches = new ArrayList<>();
        Iterator<Callback> iterator = source.iterator();

        // Collects existing UnBound callbacks with this id; a new Callback is added only when none
        // is found.
        while (true) {
            Callback element;
            do {
                if (!iterator.hasNext()) {
                    if (matches.isEmpty()) {
                        Callback callback = new Callback(Callback.Type.UnBound, block, id, priority);
                        ESChatServiceConnection.callbacks.add(callback);
                        ArrayList<Callback> list = callbackList;
                        list.add(callback);
                        if (list.size() > 1) {
                            CollectionsKt.sortWith(list, new CallbackComparator<>());
                        }
                    }

                    return;
                }

                element = iterator.next();
            } while (element.id != id || element.type != Callback.Type.UnBound);

            matches.add(element);
        }
    }

    /**
     * Starts the service only when shouldAutoStart allows it, then binds only when asked.
     */
    public static void ESChatInitRunnable(final Context context, final boolean bind, final BaseActivity activity) {
        if (ESChatService.shouldAutoStart(context)) {

            Debugger.i(TAG, "startESChatService shouldAutoStart");

            Intent intent = new Intent(context, ESChatService.class);
            // From API 26 (Android 8.0), a background app must use startForegroundService to start
            // a service.
            if (Build.VERSION.SDK_INT >= 26) {
                Debugger.i(TAG, "startESChatService startForegroundService");
                context.startForegroundService(intent);
            } else {
                Debugger.i(TAG, "startESChatService startService");
                context.startService(intent);
            }

            if (bind) {
                Debugger.i(TAG, "startESChatService bind");
                ESChatServiceConnection.instance.bindToService(activity);
            }
        }
    }

    public final void bindToService(final BaseActivity activity) {
        Debugger.i(TAG, "bind: bound=" + bound);
        // Skips binding once bound is set. BIND_AUTO_CREATE creates the service if it is not
        // running.
        if (!bound) {
            Context context = activity.getApplicationContext();
            activity.bindService(new Intent(context, ESChatService.class), this, Context.BIND_AUTO_CREATE);
        }

    }

    /**
     * Synchronized because both callers and the Timer thread (through SdkReadyTask) enter here.
     */
    public final synchronized void checkSdkReady() {
        Debugger.w(TAG, "checkSdkReady");

        // Cancelling the previous timer keeps at most one poll pending.
        if (null != retryTimer) {
            retryTimer.cancel();
        }
        retryTimer = null;

        // Ready needs both a binder and isSdkReady returning true.
        final boolean ready = null != binder && binder.service.isSdkReady();
        if (ready) {
            Debugger.w(TAG, "checkSdkReady success");
            bound = true;
            // Runs on the calling thread, which is the Timer thread when the call comes from
            // SdkReadyTask, and while this lock is held.
            notifyCallbacks(Callback.Type.Bound);
        } else {
            Debugger.w(TAG, "checkSdkReady wait coreManager=" + (null == binder ? null : binder.service.coreManager));
            // Poll again until the SDK reports ready
            Timer timer = new Timer();
            SdkReadyTask task = new SdkReadyTask();
            // A one-shot delay of 500 ms; if the SDK is still not ready, the next check schedules
            // another.
            timer.schedule(task, 500);
            retryTimer = timer;
        }
    }

    /**
     * Runs every callback of the given type in callbackList order.
     */
    public final void notifyCallbacks(Callback.Type type) {
        Iterable<Callback> source = callbackList;

        List<Callback> matches = new ArrayList<>();
        Iterator<Callback> iterator = source.iterator();

        Callback element;
        while (iterator.hasNext()) {
            element = iterator.next();
            if (element.type == type) {
                matches.add(element);
            }
        }

        // Matches are gathered first, so a block that registers a callback, and so appends to
        // callbackList, does not change the list being walked.
        iterator = matches.iterator();

        while (iterator.hasNext()) {
            element = iterator.next();
            element.block.invoke();
        }

    }

    public final void runWhenBound(int id, int priority, Function0<Unit> block) {

        // Runs at once when already bound with a coreManager, but still registers the block for
        // later Bound notifications.
        if (bound && null != binder && null != binder.service.coreManager) {
            Debugger.i(TAG, Intrinsics.stringPlus("Already bound with service, run ", id));
            block.invoke();
        }

        HashSet<Callback> source = callbacks;
        List<Callback> matches = new ArrayList<>();
        Iterator<Callback> iterator = source.iterator();

        // Same duplicate check as the unbound path, on id and the Bound type.
        while (true) {
            Callback element;
            do {
                if (!iterator.hasNext()) {
                    if (matches.isEmpty()) {
                        Callback callback = new Callback(Callback.Type.Bound, block, id, priority);
                        ESChatServiceConnection.callbacks.add(callback);
                        ArrayList<Callback> list = callbackList;
                        list.add(callback);

                        if (list.size() > 1) {
                            // Example: adding priorities 0 and then 10 leaves the list as [10, 0].
                            CollectionsKt.sortWith(list, new CallbackPriorityComparator<>());
                        }
                    }
                    return;
                }

                element = iterator.next();
            } while (element.id != id || element.type != Callback.Type.Bound);

            matches.add(element);
        }
    }

    public final void stopChatService(Activity activity) {
        Debugger.i(TAG, "stopService");
        Intent intent = new Intent(activity.getApplicationContext(), ESChatService.class);
        activity.stopService(intent);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Binders of any other type are ignored and leave binder unchanged.
        if (!(service instanceof ServiceHolder)) {
            return;
        }
        Debugger.w(TAG, "onServiceConnected name=" + name + " binder=" + service);
        binder = (ServiceHolder) service;
        // bound is not set here; it waits until checkSdkReady sees the SDK ready.
        checkSdkReady();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // State is cleared before notifying, so UnBound blocks see bound false and binder null.
        bound = false;
        binder = null;
        notifyCallbacks(Callback.Type.UnBound);
    }
}

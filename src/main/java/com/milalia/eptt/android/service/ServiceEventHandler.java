/*
 * Moves service events onto a Handler bound to the service's event looper, so callbacks run on
 * that looper thread in the order they were posted rather than on the caller's thread. The report
 * methods return early once released is set; notifyListenersWithCode has no such check.
 * Per-listener events take a snapshot of the registry under its lock and post one dispatch task
 * per listener, so a listener registered after the snapshot misses that event.
 */
package com.milalia.eptt.android.service;

import android.content.Context;
import android.os.Handler;

import dispatch.ProfileConnectTask;
import app.talnedor.bridge.ListenerRegistry;
import app.support.TaskRunnable;

import com.milalia.eptt.core.common.List;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;

/**
 * Posts service events to the registered listeners on the service's event looper.
 */
public final class ServiceEventHandler {

    public final Context context;
    public final CoreServiceManager service;

    /**
     * Created on service.eventLooper in the constructor, so the service must have that looper
     * ready before this object is built.
     */
    public final Handler handler;

    /**
     * PttPressTask and the methods below synchronize on this registry whenever they copy its
     * items.
     */
    public final ListenerRegistry listeners = new ListenerRegistry(18);

    public final ArrayList<Object> pendingEntries = new ArrayList<>(10);

    // Set once the core thread priority has been raised, so it is raised once per bridge.
    public boolean threadPriorityFixed = false;

    public boolean paused = false;

    public boolean running = true;

    /**
     * Once set, no further events are posted.
     */
    public boolean released = false;

    public ServiceEventHandler(CoreServiceManager service) {
        this.service = service;
        this.context = service.context;
        this.handler = new Handler(service.eventLooper);
    }

    public final void reportError(final int code, final String detail) {
        if (released) {
            return;
        }
        Debugger.e("MO", "error: " + code + ", details: " + detail);
        // The error is logged on the calling thread, and the task posted with kind 8 carries code
        // and detail to the looper.
        handler.post(new ProfileConnectTask(this, code, detail, 8));
    }

    /**
     * Notify app that member presence fetch has failed.
     */
    public final void reportMemberPresenceFailure(final int gid) {
        if (released) {
            return;
        }
        Debugger.i("MO", "groupMemberPresenceFailure gid=" + gid);
        ListenerRegistry registry = listeners;
        final Object[] objs;
        synchronized (registry) {
            objs = registry.snapshotItems().toArray(new PttListener[0]);
        }
        for (PttListener listener : (PttListener[]) objs) {
            // Kind 0 carries the group id of the failed presence fetch.
            handler.post(new SdkEventDispatchTask(listener, gid, 0));
        }
    }

    public final void reportList(final List list) {
        if (!released) {
            handler.post(new TaskRunnable(this, 29, list));
        }
    }

    public final void reportCode(final int code) {
        if (!released) {
            handler.post(new StateChangeTask(this, code, 0));
        }
    }

    /**
     * Posts regardless of released, one kind-2 task per listener carrying the code.
     */
    public final void notifyListenersWithCode(int code) {
        ListenerRegistry registry = listeners;
        Object[] objs;
        synchronized (registry) {
            objs = registry.snapshotItems().toArray(new PttListener[0]);
        }
        PttListener[] listenersArray = (PttListener[]) objs;

        for (final PttListener listener : listenersArray) {
            handler.post(new SdkEventDispatchTask(listener, code, 2));
        }
    }

    public final void reportServiceState() {
        if (released) {
            return;
        }
        Debugger.i("MO", "serviceStateUpdate");
        // Only a task is posted; the current state is built when it runs on the looper.
        handler.post(new ManagerTask(this, 1));
    }
}

/*
 * Receives list-management callbacks and relays each one to every registered AbstractServiceBase
 * listener. Each callback copies the registry under its lock and then posts one runnable per
 * listener on a Handler bound to the host's event looper. Listeners therefore run on that looper's
 * thread, and registry changes during delivery don't affect the loop. onFailure also sets or
 * clears the host's server-error flag before relaying.
 */
package com.milalia.eptt.android.service;

import java.util.ArrayList;

import android.os.Handler;

import com.milalia.eptt.core.common.ListManagementResponse;
import com.milalia.eptt.jcommon.Debugger;

import dispatch.DispatchTask;
import app.callbacks2.StateHolder;
import dispatch.ProfileConnectTask;
import app.talnedor.bridge.ListenerRegistry;

public final class ListManagementCallbackAdapter implements StateHolder {

    public final CoreServiceManager host;
    public final Handler handler;
    public final ListenerRegistry listeners = new ListenerRegistry(18);

    public ListManagementCallbackAdapter(CoreServiceManager coreState) {
        host = coreState;
        handler = new Handler(coreState.eventLooper);
    }

    @Override
    public void onFailure(int status, String um) {
        // Statuses 17 and 33 clear the server-error flag, and any other status sets it; the relay
        // below happens in both cases.
        if (status != 17 && status != 33) {
            host.setServerError(true);
        } else {
            host.setServerError(false);
        }
        AbstractServiceBase[] list;
        synchronized (this.listeners) {
            // The snapshot is taken under the registry's monitor and iterated outside it, so
            // posting never holds that lock.
            list = (AbstractServiceBase[]) listeners.snapshotItems().toArray(
                    new AbstractServiceBase[0]);
        }
        final int len = list.length;
        for (int i = 0; i < len; ++i) {
            final AbstractServiceBase l = list[i];
            this.handler.post(new ProfileConnectTask(l, status, um, 6));
        }
    }

    @Override
    public void onResult(int commandType) {
        Debugger.i("LMO", "listManagementResult");
        AbstractServiceBase[] list;
        synchronized (this.listeners) {
            list = (AbstractServiceBase[]) listeners.snapshotItems().toArray(
                    new AbstractServiceBase[0]);
        }
        final int len = list.length;
        for (int i = 0; i < len; ++i) {
            final AbstractServiceBase l = list[i];
            // Each listener gets its own DispatchTask carrying the command type.
            this.handler.post(new DispatchTask(commandType, 8, l));
        }
    }

    @Override
    public void onEntries(int pageIndex, int totalMatches,
                             ListManagementResponse.LmEntry[] results) {
        Debugger.i("LMO", "searchResults");
        AbstractServiceBase[] list;
        synchronized (this.listeners) {
            list = (AbstractServiceBase[]) listeners.snapshotItems().toArray(
                    new AbstractServiceBase[0]);
        }
        final int len = list.length;
        for (int i = 0; i < len; ++i) {
            final AbstractServiceBase l = list[i];
            this.handler.post(new SdkEventRunnable2(l, pageIndex,
                    totalMatches, results, 1));
        }
    }
}

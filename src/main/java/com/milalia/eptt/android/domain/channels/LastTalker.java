/*
 * Starts and stops the last-talker call-listening work as coroutine jobs in the app scope, kept in
 * listenerHandles.
 */
package com.milalia.eptt.android.domain.channels;

import app.text.Checks;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import app.util.DebugLog;

import com.milalia.eptt.android.sdklisteners.CallEventListener;
import com.milalia.eptt.jcommon.Debugger;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class LastTalker {
    public final CoroutineScope appScope;
    public final CallEventListener callEventListener;
    public final ConcurrentHashMap handlesByKey;
    public final HashSet listenerHandles;

    public LastTalker(CoroutineScope appScope, CallEventListener callEventListener) {
        Checks.checkParameter("appScope", appScope);
        Checks.checkParameter("callEventListener", callEventListener);
        this.appScope = appScope;
        this.callEventListener = callEventListener;
        this.handlesByKey = new ConcurrentHashMap();
        this.listenerHandles = new HashSet();
    }

    public final void registerCallListeners(boolean register) {
        Debugger.v("LT", "registerCallListeners " + register);
        HashSet hashSet = this.listenerHandles;
        // Both branches first cancel and forget every running job. Registering then starts exactly
        // one new job, so repeated registration never leaves duplicate listeners.
        if (!register) {
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                ((Job) it.next()).cancel(null);
            }
            hashSet.clear();
            return;
        }
        Iterator it2 = hashSet.iterator();
        while (it2.hasNext()) {
            ((Job) it2.next()).cancel(null);
        }
        hashSet.clear();
        LastTalkerRegisterCallListeners block = new LastTalkerRegisterCallListeners(this);
        // The job is launched in appScope, so it ends only when cancelled here or when that scope
        // is cancelled.
        hashSet.add(DebugLog.launch(this.appScope, null, null, (scope, continuation) -> block.run(continuation), 3));
    }
}

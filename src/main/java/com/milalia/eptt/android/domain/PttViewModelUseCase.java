package com.milalia.eptt.android.domain;



import app.util.DebugLog;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import app.text.Checks;
import com.milalia.eptt.core.common.GroupList;

import dispatch.CoroutineDispatchers;

import app.util.HashUtil;

/**
 * Use case that hands UI events to coroutines launched in the application scope, so the work
 * outlives the calling view model.
 */
public final class PttViewModelUseCase {
    public final CoroutineDispatchers dispatcher;

    public final CoroutineScope appScope;

    public final MutableSharedFlow<Integer> commandChannel;

    public final MutableSharedFlow<GroupList.Entry> eventChannel;

    public PttViewModelUseCase(CoroutineDispatchers dispatcher, CoroutineScope appScope) {
        Checks.checkNotNullParameter("dispatcher", dispatcher);
        Checks.checkNotNullParameter("appScope", appScope);
        this.dispatcher = dispatcher;
        this.appScope = appScope;


        // Both flows are created with the same arguments; they are built here and never
        // reassigned.
        this.eventChannel = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
        this.commandChannel = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
    }


    public final void setFragmentPopped() {
        this.dispatcher.getClass();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Launched on Dispatchers.getMain(), not on the default dispatcher read just above, so the block runs
        // on that dispatcher.
        DebugLog.launch(this.appScope, Dispatchers.getMain(), null, (scope, continuation) -> EmitFragmentPoppedKt.emitFragmentPopped(this, 1, continuation), 2);
    }

    public final void setGroupEntry(GroupList.Entry entry) {
        // Reads entry.name before launching, so a null entry fails here on the caller's thread.
        HashUtil.logConcat("setGroupEntry current grp entry is entry=", entry.name, "PTTVMUSC");

        this.dispatcher.getClass();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        DebugLog.launch(this.appScope, Dispatchers.getMain(), null, (scope, continuation) -> EmitGroupEntryKt.emitGroupEntry(this, entry, continuation), 2);
    }

    /** The group entries handed over through setGroupEntry; the last one is replayed to a new collector. */
    public final SharedFlow<GroupList.Entry> getCurrentGroup() {
        return this.eventChannel;
    }

    /**
     * The group an add-contact screen already works on: the replayed last entry reaches a collector at
     * once when a target group was set before.
     */
    public final SharedFlow<GroupList.Entry> getExistingContactEvents() {
        return this.eventChannel;
    }

    /** Makes the group the one the add-contact screen adds to. */
    public final void setTargetGroup(GroupList.Entry entry) {
        setGroupEntry(entry);
    }
}

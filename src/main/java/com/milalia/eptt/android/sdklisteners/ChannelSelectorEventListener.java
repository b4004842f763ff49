/*
 * Turns channel selections into ChannelSelectedEvent values and publishes them on eventFlow,
 * emitting through EventEmit.launchEmit in the scope supplied to the constructor. The flow has no
 * replay or buffer, so selections made while nothing collects are dropped.
 */
package com.milalia.eptt.android.sdklisteners;

import app.events.ChannelSelectedEvent;
import kotlin.jvm.internal.Intrinsics;

import com.milalia.eptt.android.sdklisteners.event.ChannelSelectorEvent;
import com.milalia.eptt.android.service.ESChatChannelSelectorListener$Source;
import com.milalia.eptt.android.service.ServiceMarker2;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.jcommon.Debugger;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class ChannelSelectorEventListener implements ServiceMarker2 {

    public final CoroutineScope appScope;
    public final MutableSharedFlow<ChannelSelectorEvent> eventFlow;

    public ChannelSelectorEventListener(CoroutineScope appScope) {
        super();
        Intrinsics.checkNotNullParameter(appScope, "appScope");
        this.appScope = appScope;
        this.eventFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    }

    public void channelSelected(GroupList.Entry g, boolean change, ESChatChannelSelectorListener$Source src, int remoteSource) {
        Intrinsics.checkNotNullParameter(src, "source");
        // g.name is read here, so a null group throws NullPointerException before any event is
        // built.
        Debugger.s("CSEL", "channelSelected group=" +
                g.name +
                ",source=" +
                src.name() +
                ",api=" +
                remoteSource +
                " change=" + change);
        this.dispatchEvent(new ChannelSelectedEvent(g, change, src, remoteSource));
    }

    public final void dispatchEvent(ChannelSelectorEvent event) {
        Debugger.i("CSEL", "dispatchEvent event=" + event.getName());
        // event must be non-null, because its name is read for the log.
        EventEmit.launchEmit(this.appScope, eventFlow, event);
    }
}

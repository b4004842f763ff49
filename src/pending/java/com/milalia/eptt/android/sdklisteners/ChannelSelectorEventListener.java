package com.milalia.eptt.android.sdklisteners;

import app.events.ChannelSelectedEvent;

import com.milalia.eptt.android.sdklisteners.event.ChannelSelectorEvent;
import com.milalia.eptt.android.service.ESChatChannelSelectorListener$Source;
import com.milalia.eptt.android.service.ServiceMarker2;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.jcommon.Debugger;

import r6.t_2;

import u6.n_2;

/**
 * Has no scope of its own; events are launched on the injected app scope, so they live as long as
 * that scope.
 */
public final class ChannelSelectorEventListener implements ServiceMarker2 {

    public final t_2 appScope;
    public final kotlinx.coroutines.flow.f_2 eventFlow;

    public ChannelSelectorEventListener(t_2 appScope) {
        super();
        B2.g_2.C("appScope", appScope);
        this.appScope = appScope;
        this.eventFlow = n_2.b(0, null, 7);
    }

    /**
     * The source must be non-null; the group entry is dereferenced for logging, so a null group
     * fails before any event is dispatched.
     */
    public void channelSelected(GroupList.Entry g, boolean change, ESChatChannelSelectorListener$Source src, int remoteSource) {
        B2.g_2.C("source", src);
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
        // Emission is asynchronous, so rapid selections may reach subscribers after this call
        // returns.
        S6.d_2.p(this.appScope, null, null,
                 new ChannelSelectorEventListener$dispatchEvent$1(this, event, null), 3);
    }
}

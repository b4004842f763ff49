/*
 * Reacts to message manager events by logging each message list update. When an update reports
 * unopened messages, it dispatches an icon update through its own ActionDispatcher. Events of any
 * other type are ignored. collectJob is filled in by FeatureManagerListener when messaging is
 * supported, and its null check there keeps one collector per instance.
 */
package com.milalia.eptt.android.managers;

import app.text.NullChecks;

import app.events.MessageListUpdateEvent;

import com.milalia.eptt.android.sdklisteners.event.MessageManagerEvent;
import com.milalia.eptt.android.sdklisteners.MessageManagerEventListener;

import app.events2.ActionDispatcher;
import kotlinx.coroutines.Job;

import app.util.HashUtil;

import views.MessageEventHandler;

public final class NewMessageIconManager implements MessageEventHandler {
    /**
     * Null until FeatureManagerListener starts the collector; non-null means it was started and is
     * not launched again.
     */
    public Job collectJob;

    public final MessageManagerEventListener messageManagerEventListener;

    public final ActionDispatcher iconUpdater;

    public NewMessageIconManager(final MessageManagerEventListener messageManagerEventListener) {
        NullChecks.checkParameter("messageManagerEventListener", messageManagerEventListener);
        this.messageManagerEventListener = messageManagerEventListener;
        this.iconUpdater = new ActionDispatcher();
    }

    public final void onMessageManagerEvent(final MessageManagerEvent event) {
        NullChecks.checkParameter("event", event);
        if (event instanceof MessageListUpdateEvent) {
            MessageListUpdateEvent messageListUpdateEvent = (MessageListUpdateEvent) event;
            int newMessages = messageListUpdateEvent.newMessageCount;
            int unopenedCount = messageListUpdateEvent.unopenedCount;
            int totalMessageCount = messageListUpdateEvent.totalCount;
            boolean hasMore = messageListUpdateEvent.hasMore;
            StringBuilder builder = (new StringBuilder("update newMessageCount=")).append(newMessages).append(" unopenedCount=").append(unopenedCount).append(" totalCount=").append(totalMessageCount).append(" hasMore=");
            HashUtil.appendBoolAndLog(builder, hasMore, "NMIM");
            // Only a positive unopened count dispatches. An update with totalCount 5 and
            // unopenedCount 0 is logged and nothing more.
            if (unopenedCount > 0) {
                ActionDispatcher dispatcher = this.iconUpdater;
                NewMessageIconManager$onMessageManagerEvent$1$1 iconUpdate = new NewMessageIconManager$onMessageManagerEvent$1$1(messageListUpdateEvent);
                dispatcher.dispatch(iconUpdate);
            }
        }
    }
}

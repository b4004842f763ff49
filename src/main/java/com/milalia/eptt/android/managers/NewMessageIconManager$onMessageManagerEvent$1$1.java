/*
 * One instance holds one update event, so every listener it is applied to gets that same event's
 * count.
 */
package com.milalia.eptt.android.managers;

import app.events.MessageListUpdateEvent;
import app.listeners.UnreadCountListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Tells each icon listener the new-message count of a message list update.
 */
final class NewMessageIconManager$onMessageManagerEvent$1$1 implements Function1<Object, Unit> {
    private final MessageListUpdateEvent event;

    NewMessageIconManager$onMessageManagerEvent$1$1(MessageListUpdateEvent event) {
        this.event = event;
    }

    @Override
    public Unit invoke(Object listener) {
        ((UnreadCountListener) listener).onMessageCountChanged(event.newMessageCount);
        return Unit.INSTANCE;
    }
}

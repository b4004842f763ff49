/*
 * Turns callbacks from an IntentDispatcher into IntentEvent objects and hands each one to
 * emitIntentEvent in its own coroutine. The constructor registers this object as the dispatcher's
 * listener and starts a collector through collectSubCount, so callbacks can arrive as soon as
 * construction ends. Every callback builds exactly one event and goes through dispatchEvent. The
 * mapping follows the event classes, not the callback names: onStartCall sends DismissEvent and
 * onSendMessage sends StartCallEvent. eventFlow keeps no replay and no extra buffer, so a
 * subscriber that joins late sees none of the earlier events.
 */
package com.milalia.eptt.android.intents;

import app.text.NullChecks;

import app.intents.ActivateEvent;
import app.intents.ClearEvent;
import app.intents.ComposeMessageEvent;
import app.intents.CallEventListener;
import app.intents.CloseEvent;
import app.intents.DismissEvent;
import app.intents.IntentDispatcher;
import app.intents.LaunchServiceEvent;
import app.intents.RequestPermissions;
import app.intents.ResetEvent;
import app.intents.ShowEvent;
import app.intents.StartCallEvent;
import app.intents.ViewMessageByMidEvent;
import app.intents.IntentMessageData;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import dispatch.CoroutineDispatchers;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import com.milalia.eptt.jcommon.Debugger;

public final class IntentEventListener implements CallEventListener, CoroutineScope {

    public final MutableSharedFlow<IntentEvent> eventFlow;
    public final CoroutineDispatchers dispatchers;

    public IntentEventListener(final IntentDispatcher intentProcessor, final CoroutineDispatchers dispatchers) {
        NullChecks.checkParameter("intentProcessor", intentProcessor);
        NullChecks.checkParameter("dispatchers", dispatchers);
        this.dispatchers = dispatchers;
        final int replay = 0;
        // Replay 0 and extra capacity 0 with SUSPEND means an emit waits until every current
        // subscriber has taken the value, and with no subscribers the value is simply dropped.
        this.eventFlow = SharedFlowKt.MutableSharedFlow(replay, 0, BufferOverflow.SUSPEND);

        Debugger.i("IEL", "register IntentEventListener");
        // The dispatcher holds this in a single listener field, so a second IntentEventListener
        // built on the same dispatcher replaces this one.
        intentProcessor.listener = this;
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> SubCountCollectorKt.collectSubCount(this, continuation));
    }

    @Override
    public final void onActivate() {
        dispatchEvent(ClearEvent.instance);
    }

    @Override
    public final void onDialNumber(final String activationCode) {
        NullChecks.checkParameter("activationCode", activationCode);
        dispatchEvent(new ActivateEvent(activationCode));
    }

    @Override
    public final void onReset() {
        dispatchEvent(ResetEvent.instance);
    }

    @Override
    public final void onStartCall() {
        dispatchEvent(DismissEvent.instance);
    }

    @Override
    public final void onSendMessage(final IntentMessageData action) {
        dispatchEvent(new StartCallEvent(action));
    }

    @Override
    public final void onMessageReceived(final IntentMessageData action) {
        dispatchEvent(new ComposeMessageEvent(action));
    }

    @Override
    public final void onViewMessage(final long mid) {
        dispatchEvent(new ViewMessageByMidEvent(mid));
    }

    @Override
    public final void onStopService() {
        dispatchEvent(CloseEvent.instance);
    }

    @Override
    public final void onFinish() {
        dispatchEvent(ShowEvent.instance);
    }

    @Override
    public final void onFinishActivity(final boolean finishActivity) {
        dispatchEvent(new LaunchServiceEvent(finishActivity));
    }

    @Override
    public final void onPermissionsResult(final String[] permissions, final int flags) {
        dispatchEvent(new RequestPermissions(permissions, flags));
    }

    public final void dispatchEvent(final IntentEvent event) {
        NullChecks.checkParameter("event", event);
        // Each call launches a separate coroutine on the IO pool, so two events dispatched back to
        // back may reach emitIntentEvent in either order, and the caller never waits for the emit.
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> EmitIntentEventKt.emitIntentEvent(this, event, continuation));
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        CoroutineDispatchers coroutineDispatchers = this.dispatchers;
        coroutineDispatchers.getClass();
        // The context is Dispatchers.IO plus a Job created anew on each call, so every launch gets
        // its own parent Job and no single job cancels all of this listener's coroutines.
        return Dispatchers.getIO().plus(JobKt.Job(null));
    }
}

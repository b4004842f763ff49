package com.milalia.eptt.android.viewmodel;

import app.calls.ui.ChatEventCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The setup job: it collects the SDK events with the session collector (ChatEventCollector's
 * default kind), which clears the list on deregistration and resets the search result when a new
 * contact list arrives.
 */
final class ContactListViewModel$setup$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final ContactListViewModel viewModel;

    ContactListViewModel$setup$1(ContactListViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return viewModel.eschatEventListener.getEvents().collect(new ChatEventCollector(viewModel, 2), continuation);
    }
}

package com.milalia.eptt.android.viewmodel;

import app.calls.ui.ChatEventCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine the contact list view model starts when it is built: it collects the SDK events
 * with the configuration collector (ChatEventCollector kind 0), which sets the list up once the
 * feature keys arrive.
 */
final class ContactListViewModel$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final ContactListViewModel viewModel;

    ContactListViewModel$1(ContactListViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return viewModel.eschatEventListener.getEvents().collect(new ChatEventCollector(viewModel, 0), continuation);
    }
}

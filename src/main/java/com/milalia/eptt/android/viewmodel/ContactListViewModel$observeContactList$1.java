package com.milalia.eptt.android.viewmodel;

import app.calls.ui.ChatEventCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The observing job: every contact list the use case re-emits goes to the view model through the
 * list collector (ChatEventCollector kind 1).
 */
final class ContactListViewModel$observeContactList$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final ContactListViewModel viewModel;

    ContactListViewModel$observeContactList$1(ContactListViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return viewModel.contactListUseCase.contactChannel.collect(new ChatEventCollector(viewModel, 1), continuation);
    }
}

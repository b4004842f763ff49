package com.milalia.eptt.android.viewmodel;

import com.milalia.eptt.core.common.ContactList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Sets the list on the view model's LiveData; it runs on the view model's (main) dispatcher, where
 * LiveData values may be set.
 */
final class ContactListViewModel$emitList$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final ContactListViewModel viewModel;
    private final ContactList list;

    ContactListViewModel$emitList$1(ContactListViewModel viewModel, ContactList list, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.list = list;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        viewModel.contactList.setValue(list);
        return Unit.INSTANCE;
    }
}

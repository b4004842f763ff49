package com.milalia.eptt.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.chat.ChatContactItem;

import com.milalia.eptt.android.domain.ContactListFilter;

import com.milalia.eptt.core.common.ContactList;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Maps each contact list the view model posts to the rows its filter lets through (the use case's
 * filter, ContactListFilter).
 */
final class ContactListViewModel$filteredContactList$1 implements Function1<ContactList, LiveData<ArrayList<ChatContactItem>>> {
    private final ContactListViewModel viewModel;

    ContactListViewModel$filteredContactList$1(ContactListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public LiveData<ArrayList<ChatContactItem>> invoke(ContactList list) {
        return new MutableLiveData<>(ContactListFilter.filterContacts(viewModel.contactListUseCase, list));
    }
}

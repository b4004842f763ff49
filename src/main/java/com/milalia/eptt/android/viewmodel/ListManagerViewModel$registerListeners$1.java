/*
 * Turns list manager search responses into LiveData posts for the search screens. invoke collects
 * the event flow, and its collector passes each event to onListManagerEvent. That method reads the
 * view model's searchType only for empty pages; otherwise it picks contactResults or groupResults
 * from the entries' names alone.
 */
package com.milalia.eptt.android.viewmodel;

import com.milalia.eptt.core.common.ListManagementResponse.LmEntry;
import com.milalia.eptt.jcommon.Debugger;

import events.ListErrorEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The listener job registerListeners starts: collects the list manager's events and posts each page of
 * search results to contactResults or groupResults. Results with a first and a last name are contacts;
 * empty results go to the stream of the last search asked for (none asked yet: dropped).
 */
final class ListManagerViewModel$registerListeners$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final ListManagerViewModel viewModel;

    ListManagerViewModel$registerListeners$1(ListManagerViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The collector handles each event synchronously and returns Unit, so collection never
        // suspends inside the handler.
        FlowCollector<Object> collector = (event, cont) -> {
            onListManagerEvent(event);
            return Unit.INSTANCE;
        };
        return viewModel.listManagerEventListener.eventFlow.collect(collector, continuation);
    }

    private void onListManagerEvent(Object event) {
        Debugger.v("LMVM", "onListManagerEvent event=" + event);
        // Only ListErrorEvent carries search results here; any other event is skipped.
        if (!(event instanceof ListErrorEvent)) {
            return;
        }
        ListErrorEvent results = (ListErrorEvent) event;
        LmEntry[] entries = results.entries;
        if (entries == null || entries.length == 0) {
            Debugger.i("LMVM", viewModel.searchType.name() + " searchResults are empty totalResults=" + results.totalResults);
            if (viewModel.searchType == ListManagerViewModel.SearchType.CONTACT) {
                // The null or empty array itself is posted. postValue may be called off the main
                // thread, and posts made before the main thread runs are merged into the last one.
                viewModel.contactResults.postValue(entries);
            } else if (viewModel.searchType == ListManagerViewModel.SearchType.GROUP) {
                viewModel.groupResults.postValue(entries);
            }
            return;
        }
        // A single entry with a nonblank first and last name marks the whole page as contacts. For
        // example, a first entry with only a first name and a second entry with both names goes to
        // contactResults.
        boolean isContact = false;
        for (LmEntry entry : entries) {
            if (entry.first != null && !entry.first.trim().isEmpty() && entry.last != null && !entry.last.trim().isEmpty()) {
                isContact = true;
                break;
            }
        }
        if (isContact) {
            Debugger.i("LMVM", "CONTACT searchResults totalResults=" + results.totalResults);
            viewModel.contactResults.postValue(entries);
        } else {
            Debugger.i("LMVM", "GROUP searchResults totalResults=" + results.totalResults);
            viewModel.groupResults.postValue(entries);
        }
    }
}

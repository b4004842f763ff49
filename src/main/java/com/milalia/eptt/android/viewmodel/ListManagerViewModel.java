/*
 * Sends list management requests for contacts and groups to the bound core service: searches,
 * entry notifications, group commands and group removal. All requests except removal reach the
 * core through ServiceBindingManager's binder, its core manager and that manager's chatManager,
 * and are dropped silently when any link is missing. The constructor launches a listener coroutine
 * and keeps its Job in registeredJobs, and onCleared cancels it through registerListeners(false).
 * Result holders and searchType are kept as public fields for callers.
 */
package com.milalia.eptt.android.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.coroutines.CoroutineContext;
import app.util.DebugLog;
import kotlinx.coroutines.Dispatchers;
import dispatch.CoroutineDispatchers;
import app.events.dispatch.ResettableViewModel;
import app.injection.ServiceBindingManager;
import app.keystore.StringUtil;
import app.contacts.ContactListChecker;
import app.contacts.AddGroupCommand;
import app.network.ListManagementUseCase;
import app.snackbar.SingleLiveEvent;
import app.text.Checks;
import app.voice.LogHelper;
import com.milalia.eptt.android.sdklisteners.ListManagerEventListener;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ListRequestDispatcher;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.ListManagementResponse.LmEntry;

import java.util.ArrayList;
import com.milalia.eptt.jcommon.Debugger;
import kotlin.text.StringsKt;

import java.util.HashSet;
import java.util.Iterator;

public final class ListManagerViewModel extends ResettableViewModel implements CoroutineScope {
    public final CoroutineDispatchers dispatcher;
    public final ListManagerEventListener listManagerEventListener;
    /**
     * Keeps registerListeners idempotent: a second register, or a second unregister in a row, does
     * nothing.
     */
    public boolean listenersRegistered;
    public final SingleLiveEvent<LmEntry[]> groupResults;
    public final ListManagementUseCase listManagerUseCase;
    public final MutableLiveData<ArrayList<ContactList.Entry>> results;
    public final SingleLiveEvent<LmEntry[]> contactResults;
    /**
     * Each search call sets it before any check, so it changes even when a blank or unbound search
     * sends nothing.
     */
    public SearchType searchType;
    /**
     * Holds the jobs started by registerListeners(true); unregistering cancels them and empties
     * the set.
     */
    public final HashSet registeredJobs;

    public ListManagerViewModel(ListManagementUseCase listManagerUseCase, CoroutineDispatchers dispatcher, ListManagerEventListener listManagerEventListener) {
        Checks.checkNotNullParameter("listManagerUseCase", listManagerUseCase);
        Checks.checkNotNullParameter("dispatcher", dispatcher);
        Checks.checkNotNullParameter("listManagerEventListener", listManagerEventListener);
        this.listManagerUseCase = listManagerUseCase;
        this.dispatcher = dispatcher;
        this.listManagerEventListener = listManagerEventListener;
        this.results = new MutableLiveData();
        this.contactResults = new SingleLiveEvent<>();
        this.groupResults = new SingleLiveEvent<>();
        this.searchType = SearchType.UNKNOWN;
        this.registeredJobs = new HashSet();
        registerListeners(true);
    }

    @Override // kotlinx.coroutines.CoroutineScope
    public final CoroutineContext getCoroutineContext() {
        // With plus, elements from StringUtil.getDispatcher() replace any element with the same
        // key in Dispatchers.Main.
        return Dispatchers.getMain().plus(StringUtil.getDispatcher());
    }

    /**
     * Hands the entry to the chat manager's notifyLmEntry; nothing happens when the service, core
     * manager or chat manager is missing.
     */
    public final void sendEntry(LmEntry lm) {
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager cm = binder.service.coreManager;
                if (cm != null) {
                    ListRequestDispatcher requests = cm.chatManager;
                    if (requests != null) {
                        requests.notifyLmEntry(lm);
                    }
                }
            }
        }
    }

    /**
     * Enqueues an AddGroupCommand for the entry on the list manager's controller. When the core
     * client has no list manager, the chat manager's fallback listener gets failure code 17
     * instead. A missing service, core manager or chat manager drops the request silently.
     */
    public final void postEntry(LmEntry lm) {
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager cm = binder.service.coreManager;
                if (cm != null) {
                    ListRequestDispatcher requests = cm.chatManager;
                    if (requests != null) {
                        ContactListChecker session = requests.service.coreClient.listManager;
                        if (session != null) {
                            AddGroupCommand task = new AddGroupCommand(session, lm);
                            session.controller.enqueue(task);
                        } else {
                            requests.fallbackListener.onFailure(17, null);
                        }
                    }
                }
            }
        }
    }

    public final void registerListeners(boolean register) {
        LogHelper.logInfoBool("registerListener ", register, "LMVM");

        // Example: the constructor's call launches one job and sets the flag, so a later
        // registerListeners(true) adds nothing.
        if (register && !this.listenersRegistered) {
            this.registeredJobs.add(DebugLog.launch(this, null, null,
                    new ListManagerViewModel$registerListeners$1(this, null), 3));
            this.listenersRegistered = true;
        } else if (!register && this.listenersRegistered) {
            Debugger.i("LMVM", "unregister ");
            // Every kept job is cancelled before the set is cleared, so a later register starts
            // from an empty set.
            Iterator it = this.registeredJobs.iterator();
            while (it.hasNext()) {
                ((Job) it.next()).cancel((java.util.concurrent.CancellationException) null);
            }
            this.registeredJobs.clear();
            this.listenersRegistered = false;
        }
    }

    public final void searchContacts(String constraints) {
        Checks.checkNotNullParameter("constraints", constraints);
        Debugger.v("LMVM", "searchContacts ".concat(constraints));

        this.searchType = SearchType.CONTACT;
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager cm = binder.service.coreManager;
                // The trimmed input decides: "  bob  " searches for "bob", while an empty or
                // whitespace-only string sends nothing.
                if (cm != null && StringsKt.trim((CharSequence) constraints).toString().length() > 0) {
                    ListRequestDispatcher requests = cm.chatManager;
                    if (requests != null) {
                        // false selects a contact search; searchGroups passes true for groups.
                        requests.search(false, StringsKt.trim((CharSequence) constraints).toString());
                    }
                }
            }
        }
    }


    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        // Cancels the listener jobs when the model is destroyed.
        registerListeners(false);
    }

    public final void searchGroups(String constraints) {
        Checks.checkNotNullParameter("constraints", constraints);
        this.searchType = SearchType.GROUP;
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager cm = binder.service.coreManager;
                if (cm != null && StringsKt.trim((CharSequence) constraints).toString().length() > 0) {
                    ListRequestDispatcher requests = cm.chatManager;
                    if (requests != null) {
                        requests.search(true, StringsKt.trim((CharSequence) constraints).toString());
                    }
                }
            }
        }
    }

    /** What the last search asked for. */
    public enum SearchType {
        CONTACT, GROUP, UNKNOWN
    }

    /**
     * Asks the list manager to take this entry's group off the user's list (GroupListUseCase's
     * removeGroup request), as the channel list's search-result close button does.
     */
    public final void removeFromList(LmEntry lm) {
        // Only id and name are copied into the group entry, and unlike the other requests this one
        // does not check for a bound service.
        com.milalia.eptt.core.common.GroupList.Entry group = new com.milalia.eptt.core.common.GroupList.Entry();
        group.id = lm.id;
        group.name = lm.name;
        com.milalia.eptt.android.domain.GroupListUseCase.notifyGroupRemoved(group);
    }
}

/*
 * Keeps the contact list shown on screen and the text filter over it, and hands list edits to the
 * core service. Lists enter through emitList into contactList, and filteredContactList is derived
 * from it by switchMap. Filter text is trimmed into the ContactListUseCase's filterText, which may
 * also schedule a server search as a DelayedActionTask on the core service timer; results come
 * back through applySearchResults. The constructor launches initJob and calls start, which calls
 * setup when the service is bound and feature key 11 is on. setup and cleanup are paired through
 * setupDone, and onCleared ends with cleanup and releaseResources.
 */
package com.milalia.eptt.android.viewmodel;

import app.events.dispatch.ResettableViewModel;
import app.chat.ChatContactItem;
import app.contacts.DeleteContactsCommand;
import app.contacts.ContactListChecker;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import app.util.DebugLog;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import app.injection.ServiceBindingManager;
import app.keystore.StringUtil;
import kotlin.Unit;
import app.util.HashUtil;
import app.network.ConfigurationUseCase;
import com.milalia.eptt.android.domain.ContactListUseCase;
import app.network.ContactSearchListener;
import app.network.DelayedActionTask;
import app.voice.LogHelper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.service.ListRequestDispatcher;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.ListManagementResponse;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;

import kotlin.text.StringsKt;

/**
 * Implements ContactSearchListener so setup can register it as the use case's searchListener, and
 * CoroutineScope so emitList, observeContactList and setup launch in its own context.
 */
public final class ContactListViewModel extends ResettableViewModel implements ContactSearchListener, CoroutineScope {

    public final ChannelListUseCase channelUseCase;

    public final MutableLiveData<Configuration> configuration;

    public final ContactListUseCase contactListUseCase;

    /**
     * Non-null only while the contact list is observed; observeContactList checks it for null so
     * at most one collector runs.
     */
    public Job contactListJob;

    public final ConfigurationUseCase commonUseCase;

    public final MutableLiveData<ContactList> contactList;

    public final ESChatEventListener eschatEventListener;

    /**
     * Only emptied here, in releaseResources.
     */
    public final ArrayList contacts;

    /**
     * Recomputed through switchMap each time contactList gets a value, so a filter change shows
     * only after the list is emitted again.
     */
    public final LiveData<ArrayList<ChatContactItem>> filteredContactList;

    public final MutableLiveData<String> filterText;

    public final MutableLiveData<String> searchResult;

    /**
     * Launched by setup and cancelled and nulled by cleanup.
     */
    public Job setupJob;

    private Job initJob;

    /**
     * Lets setup run its body only once until cleanup resets it, and makes cleanup do nothing
     * unless setup ran.
     */
    public boolean setupDone;

    public ContactList.Entry selectedContact;

    /**
     * Used as the focused contact in the D-pad list through getFocusedContact and
     * setFocusedContact.
     */
    public ChatContactItem pendingRequest;

    /**
     * Used as the focus-pending flag through getFocusPending and setFocusPending.
     */
    public boolean observing;

    public ContactListViewModel(
            ContactListUseCase contactListUseCase,
            ChannelListUseCase channels,
            ConfigurationUseCase configurationUseCase,
            ESChatEventListener eschatEventListener,
            RefreshPresenceUseCase refreshPresenceUseCase
    ) {
        this.contactListUseCase = contactListUseCase;
        this.channelUseCase = channels;
        this.commonUseCase = configurationUseCase;
        this.configuration = new MutableLiveData<>();
        this.contactList = new MutableLiveData<>();
        this.contacts = new ArrayList<>();
        this.eschatEventListener = eschatEventListener;
        this.filteredContactList = Transformations.switchMap(contactList, new ContactListViewModel$filteredContactList$1(this));
        this.filterText = new MutableLiveData<>();
        this.searchResult = new MutableLiveData<>();
        Debugger.i("COLVM", "init");
        // Kept in initJob so onCleared can cancel it before the rest of the teardown.
        this.initJob = DebugLog.launch(this, null, null, new ContactListViewModel$1(
                this, null), 3);
        // Runs in the constructor so the cached list and configuration are posted before any view
        // subscribes.
        start();
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain().plus(StringUtil.createJob());
    }

    /**
     * The search listener is detached first, then observation and the setup job are stopped, then
     * the callbacks registered under this object's hash code are removed; setupDone is reset last
     * so a later setup runs again.
     */
    public final void cleanup() {
        if (!setupDone) {
            return;
        }
        Debugger.i("COLVM", "cleanup");

        this.contactListUseCase.searchListener = null;
        this.observeContactList(false);
        Job setupJobCpy = this.setupJob;
        if (setupJobCpy != null) {
            setupJobCpy.cancel(null);
        }
        this.setupJob = null;
        ServiceBindingManager manager = ServiceBindingManager.INSTANCE;
        ServiceBindingManager.removeCallbacks(this.hashCode());
        this.setupDone = false;
    }

    /**
     * Called with the list-management search results for the current filter; they replace the use
     * case's contactItems before the list is emitted again.
     */
    public final void applySearchResults(ArrayList searchResults) {
        ContactListUseCase useCase = this.contactListUseCase;
        LogHelper.logInfoInt("observeContactSearchResults searchResults.size=", searchResults.size(), "CLUC");
        String currentFilter = useCase.filterText;
        String trimmedFilter;
        if (currentFilter != null && currentFilter.length() != 0) {
            trimmedFilter = StringsKt.trim(currentFilter).toString();
        } else {
            trimmedFilter = null;
        }
        HashUtil.logStatusStrings("setting filterString=", useCase.filterText, "CLUC");
        // A null or empty filter becomes "", so filterText is never null after this step; for
        // example "  ann " is stored as "ann".
        useCase.filterText = trimmedFilter == null ? "" : trimmedFilter;
        // Cleared before adding so the results replace earlier ones instead of being appended.
        useCase.contactItems.clear();
        // Turn the list management search results into contact entries
        for (ListManagementResponse.LmEntry result : (ArrayList<ListManagementResponse.LmEntry>) searchResults) {
            ContactList.Entry contact = new ContactList.Entry();
            contact.firstName = result.first;
            contact.lastName = result.last;
            contact.username = result.name;
            contact.id = result.id;
            // Each result becomes an Entry with only first name, last name, username and id set.
            useCase.contactItems.add(new ChatContactItem(contact, true, false, 22));
        }
        this.refreshContacts();
    }

    @Override
    public final void onCleared() {
        Debugger.i("COLVM", "onCleared this=" + this + " cluc=" + this.contactListUseCase);
        this.initJob.cancel(null);
        this.cleanup();
        this.releaseResources();
    }

    /**
     * Three cases: a current list with entries is emitted again; an empty current list is replaced
     * by the use case's list; no current list also fetches from the use case. If the fetch for an
     * empty list returns null, handled stays null and the fallback below asks the use case once
     * more.
     */
    public final void refreshContacts() {
        ContactList list = this.contactList.getValue();
        Unit handled;
        if (list != null) {
            handled = Unit.INSTANCE;
            if (list.getEntryCount() > 0) {

                // Emitting the same list again sets contactList again, so switchMap applies the
                // current filter.
                this.emitList(list);
            } else {
                Debugger.w("COLVM", "refreshContacts empty so getContactList");

                ContactList newList = this.contactListUseCase.getContactList();
                if (newList != null) {
                    this.emitList(newList);
                } else {
                    handled = null;
                }
            }
        } else {
            handled = null;
        }

        // A null here means nothing was emitted above.
        if (handled == null) {
            Debugger.w("COLVM", "refreshContacts getContactList");
            ContactList newList = this.contactListUseCase.getContactList();
            if (newList != null) {
                this.emitList(newList);
            }
        }
    }

    @Override
    public final void releaseResources() {
        // Posts an empty list rather than null, so a later refreshContacts takes the empty-list
        // branch and fetches from the use case.
        this.contactList.postValue(new ContactList());
        this.contacts.clear();
    }

    /**
     * Delivery happens in a coroutine launched in this scope, so callers return before contactList
     * changes.
     */
    public final void emitList(ContactList list) {
        Debugger.i("COLVM", "emitList size=" + list.entries.length);
        DebugLog.launch(this, null, null, new ContactListViewModel$emitList$1(
                this, list, null), 3);
    }

    /**
     * True starts one collector only if none runs; false cancels it and clears the field so the
     * next true starts a fresh one.
     */
    public final void observeContactList(boolean setObserved) {
        LogHelper.logInfoBool("observeContactList ", setObserved, "TAG");
        if (setObserved) {
            if (this.contactListJob == null) {
                this.contactListJob = DebugLog.launch(this, null, null, new ContactListViewModel$observeContactList$1(
                        this, null), 3);
            }
        } else {
            Job job = this.contactListJob;
            if (job != null) {
                job.cancel(null);
            }
            this.contactListJob = null;
        }
    }

    /**
     * Stores the trimmed filter in the use case, cancels any pending search, then either schedules
     * a server search or reports the text at once, and finally re-emits the list with the new
     * filter.
     */
    public final void queryFilter(String filter, long searchDelay) {
        boolean allowLM;
        Configuration configuration = this.configuration.getValue();
        if (configuration != null) {
            // Feature key 3 decides whether a server search is allowed; before any configuration
            // is posted it counts as off.
            allowLM = configuration.featureKeys[3];
        } else {
            allowLM = false;
        }
        Debugger.s("COLVM", "queryFilter filter=" + filter + " searchDelay=" + searchDelay + " allowLmContacts=" + allowLM);
        ContactListUseCase useCase = this.contactListUseCase;
        Debugger.s("CLUC", "queryFilter filter=" + filter + " allowLM=" + allowLM);
        String trimmedFilter;
        if (filter != null && filter.length() != 0) {
            trimmedFilter = StringsKt.trim(filter).toString();
        } else {
            trimmedFilter = null;
        }
        HashUtil.logStatusStrings("setting filterString=", useCase.filterText, "CLUC");
        useCase.filterText = trimmedFilter == null ? "" : trimmedFilter;
        useCase.contactItems.clear();
        // Cancelled before a new one is created so a delayed search for older text does not fire.
        if (useCase.searchTask != null) {
            useCase.cancelSearch();
        }
        Debugger.s("CLUC", "search searchString=" + useCase.filterText + " allowLM=" + allowLM);
        String searchString = useCase.filterText;
        if (searchString != null) {
            // A server-side search runs only for longer filters, or at once when there is no delay
            if (searchString.length() > 0 && (searchString.length() > 2 || searchDelay == 0L) && allowLM) {
                // Stored in the use case so the next query can cancel it; it is only scheduled
                // when the service is bound and has a core manager.
                DelayedActionTask task = useCase.searchTask = new DelayedActionTask(0, searchString, useCase);
                if (ServiceBindingManager.bound) {
                    ServiceBinder binder = ServiceBindingManager.binder;
                    if (binder != null) {
                        CoreServiceManager service = binder.service.coreManager;
                        if (service != null) {
                            service.timer.schedule(task, searchDelay);
                        }
                    }
                }
            } else {
                // Without a server search, the text goes straight to the registered listener's
                // searchResult.
                ContactSearchListener listener = useCase.searchListener;
                if (listener != null) {
                    ((ContactListViewModel) listener).searchResult.postValue(searchString);
                }
            }
        }
        useCase.allowLmContacts = allowLM;
        this.filterText.postValue(useCase.filterText);
        // Re-emitting the list applies the new filterText to filteredContactList.
        this.refreshContacts();   // forcing refresh
    }

    /**
     * Two separate steps: the contacts are queued for deletion through the list manager, or
     * failure code 17 goes to the fallback listener when there is no list manager; then, when
     * feature 23 is on and the channel list can be edited, each entry is also removed from the
     * channel list.
     */
    public final void removeFromChannelList(ContactList.Entry[] entries) {

        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager service = binder.service.coreManager;
                if (service != null) {
                    ListRequestDispatcher handler = service.chatManager;
                    if (handler != null) {
                        ContactListChecker client = handler.service.coreClient.listManager;
                        if (client != null) {
                            DeleteContactsCommand command = new DeleteContactsCommand(client, entries);
                            client.controller.enqueue(command);
                        } else {
                            handler.fallbackListener.onFailure(17, null);
                        }
                    }
                }
            }
        }
        if (this.commonUseCase.isFeatureEnabled(23)) {
            ChannelListUseCase channels = channelUseCase;
            if (channels.canEditChannelList()) {
                ArrayList logList = new ArrayList(entries.length);

                for (ContactList.Entry entry : entries) {
                    // Usernames go through concatSensitiveThree before logging, while ids are
                    // logged as is.
                    logList.add("id=" + entry.id + LogHelper.concatSensitiveThree(",username=", entry.username, " "));
                }

                Debugger.i("CHLUC", "removeFromChannelList " + logList);

                for (ContactList.Entry entry : entries) {
                    channels.removeFromChannelList(entry, false);
                }

            }
        }
    }

    /**
     * Keeps every item whose entry id differs, so all items with that id go, duplicates included;
     * the field gets a new list rather than being changed in place.
     */
    public final void removeContact(ContactList.Entry entry) {
        ContactListUseCase useCase = this.contactListUseCase;
        Iterable items = useCase.contactItems;
        ArrayList remaining = new ArrayList<>();
        for (Object item : items) {
            if (((ChatContactItem) item).entry.id == entry.id) {
                continue;
            }
            remaining.add(item);
        }
        useCase.contactItems = new ArrayList<>(remaining);
        this.refreshContacts();
    }

    /**
     * Does nothing when the service is unbound or has no core manager or chat manager.
     */
    public final void setFavoriteContact(ContactList.Entry contact, boolean state) {

        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager service = binder.service.coreManager;
                if (service != null) {
                    Debugger.s("CLUC", "setFavoriteContact name=" + contact.username + ", state=" + state);
                    ListRequestDispatcher handler = service.chatManager;
                    if (handler != null) {
                        handler.notifyContactChange(contact, state);
                    }
                }
            }
        }
    }

    /**
     * Does nothing once set up; featureKeys needs at least 12 elements, and with key 11 off it
     * calls cleanup, which only acts after an earlier setup.
     */
    public final void setup(boolean[] featureKeys) {
        if (this.setupDone) {
            return;
        }
        Debugger.i("COLVM", "setup");

        if (featureKeys[11]) {
            this.observeContactList(true);
            this.setupJob = DebugLog.launch(this, null, null, new ContactListViewModel$setup$1(
                    this, null), 3);
            // Registers this model so the use case can report search results back.
            this.contactListUseCase.searchListener = this;
            this.setupDone = true;
        } else {
            this.cleanup();
        }

    }

    /**
     * Setup is tried only when the bound service has a configuration with feature keys; the cached
     * list and configuration are posted either way.
     */
    public final void start() {
        Debugger.i("COLVM", "onStart this=" + this);

        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager service = binder.service.coreManager;
                if (service != null) {
                    Configuration config = service.getConfiguration();
                    if (config != null) {
                        boolean[] featureKeys = config.featureKeys;
                        if (featureKeys != null) {
                            setup(featureKeys);
                        }
                    }
                }
            }
        }
        ContactList contactList = this.contactListUseCase.getContactList();
        if (contactList != null) {
            this.emitList(contactList);
        }

        Configuration currentConfig = this.commonUseCase.configurationManager.getConfiguration();
        if (currentConfig != null) {
            // queryFilter reads feature keys from this posted value.
            this.configuration.postValue(currentConfig);
        }
    }

    /**
     * Copies the posted filter text into the use case, trimmed and with null becoming "", then
     * re-emits the list; unlike queryFilter it neither clears items nor starts a search.
     */
    public final void updateFilter() {
        String updateFilter = this.filterText.getValue();
        ContactListUseCase useCase = this.contactListUseCase;
        String fallback = "";
        String trimmedFilter;
        if (updateFilter != null) {
            if (updateFilter.length() != 0) {
                trimmedFilter = StringsKt.trim(updateFilter).toString();
            } else {
                trimmedFilter = "";
            }
        } else {
            trimmedFilter = "";
        }
        HashUtil.logStatusStrings("setting filterString=", useCase.filterText, "CLUC");
        useCase.filterText = trimmedFilter != null ? trimmedFilter : fallback;
        this.refreshContacts(); // forcing refresh
    }

    /**
     * The list's filter state (filter type, whether server search is allowed, a pending search),
     * which the use case holds.
     */
    public final ContactListUseCase getFilterState() {
        return this.contactListUseCase;
    }

    /** Empties the list, as when the session deregisters (ChatEventCollector). */
    public final void clearContacts() {
        releaseResources();
    }

    /** A contact list the use case delivered (ChatEventCollector kind 1). */
    public final void updateContactList(ContactList list) {
        emitList(list);
    }

    /** The contact the D-pad list has focus on; kept in pendingRequest. */
    public final ChatContactItem getFocusedContact() {
        return this.pendingRequest;
    }

    public final void setFocusedContact(ChatContactItem contact) {
        this.pendingRequest = contact;
    }

    /** Whether the next focused contact should be given focus again; kept in observing. */
    public final boolean getFocusPending() {
        return this.observing;
    }

    public final void setFocusPending(boolean pending) {
        this.observing = pending;
    }

    /** The filter text, as the dialogs read it. */
    public final MutableLiveData<String> getSearchQuery() {
        return this.filterText;
    }

    /**
     * Same as setFavoriteContact.
     */
    public final void setFavorite(ContactList.Entry contact, boolean state) {
        setFavoriteContact(contact, state);
    }
}

package com.milalia.eptt.android.domain;

import app.chat.ChatContactItem;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import app.util2.ContactMapper;
import kotlin.coroutines.CoroutineContext;
import app.util.DebugLog;
import events.CallSource;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import app.keystore.StringUtil;
import app.injection.ServiceBindingManager;
import lists.ListUtils;
import network.ContactListProvider;
import app.network.DelayedActionTask;
import network.SelectionState;
import app.network.FilterTypeMapping;
import sorting.SortComparator;
import app.messagedb.TimerScheduler;

import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.DndState;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;


/**
 * Encapsulates logic for maintaining contact list.
 */
public final class ContactListUseCase implements CoroutineScope, ContactListProvider {
    public boolean refreshPending;
    public final CallSource eschatEventListener;
    public boolean contactsLoaded;
    public final ChatContactItem dividerItem;
    public ArrayList contactItems;
    public FilterType filterType;
    public SelectionState selectionState;
    public String filterText;
    public final MutableSharedFlow<Object> contactChannel;
    public DelayedActionTask refreshRunnable;

    public ContactListUseCase(CallSource eschatEventListener) {
        this.eschatEventListener = eschatEventListener;
        // The filter starts at ALL_CONTACTS, which isShownByFilter treats as showing every entry.
        this.filterType = FilterType.ALL_CONTACTS;
        ContactList.Entry entry = new ContactList.Entry();
        // The divider is a fake entry with id -1 so that it never matches a real contact uid.
        entry.username = "--DIVIDER";
        entry.id = -1;
        this.dividerItem = new ChatContactItem(entry, false, true, 14);
        this.contactItems = new ArrayList();
        // This shared flow has no replay, so collectors that subscribe late miss earlier
        // emissions.
        this.contactChannel = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // Work starts in the constructor, so the instance must be fully assigned before this
        // launch.
        DebugLog.launch(this, null, null, (scope, c) -> new ContactListUseCaseInit(this).run(c), 3);
    }

    public static void clearDndState(ContactList.Entry entry) {
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    // Does nothing when the service is unbound; a DND state of false is sent for
                    // this entry.
                    manager.onDndChanged(new DndState(entry, false));
                }
            }
        }
    }

    /**
     * Unblocking is a DND state of false for the contact (SetEntryDndCommand sends "unblockContacts").
     */
    public final void unblockContact(ContactList.Entry entry) {
        clearDndState(entry);
    }

    /**
     * The recents menu's DND item for a contact: the same DND state of false its group branch sends.
     */
    public static void sendDndState(ContactList.Entry entry) {
        clearDndState(entry);
    }

    public static void sortList(ArrayList list) {
        try {
            // Locks on the list itself, so other code that changes it must hold the same lock or
            // the sort can fail.
            synchronized (list) {
                ContactListUseCase$sortList$1$1 comparison = ContactListUseCase$sortList$1$1.INSTANCE;
                ListUtils.sortWith(list, new SortComparator(comparison, 1));
            }
        } catch (Exception e) {
            Debugger.e("CLUC", "sortList failed listSize=" + list.size(), e);
        }
    }

    public final void postRefresh() {
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    TimerScheduler util = manager.timer;
                    // Despite the name, this only removes any pending refreshRunnable from the
                    // service's handler.
                    util.cancel(this.refreshRunnable);
                }
            }
        }
    }

    /**
     * Returns null if the service is unbound, no contact list is loaded, or the uid is unknown.
     */
    public final ContactList.Entry getContactEntry(int uid) {
        boolean bound = ServiceBindingManager.bound;
        ContactList.Entry entry = null;
        if (bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    ContactList contactList = manager.contactList;
                    if (contactList != null) {
                        entry = contactList.getEntryByUid(uid);
                    }
                }
            }
        }
        return entry;
    }

    /** The contact with this uid, or null. */
    public final ContactList.Entry findContact(int uid) {
        return getContactEntry(uid);
    }

    public final ContactList getContactList() {
        boolean bound = ServiceBindingManager.bound;
        ContactList list = null;
        if (bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    list = manager.contactList;
                }
            }
        }
        return list;
    }

    /**
     * Whether the entry passes the current filter type.
     */
    public final boolean isShownByFilter(ContactList.Entry entry) {
        FilterType type = this.filterType;
        int index;
        // A null filter maps to index -1 and falls through to showing everything.
        if (type == null) {
            index = -1;
        } else {
            index = FilterTypeMapping.$SwitchMap$com$milalia$eptt$android$domain$FilterType[type.ordinal()];
        }
        boolean shown = true;
        // Index 1 keeps only radio contacts, index 2 hides radio contacts, and any other index
        // shows all contacts.
        if (index != 1) {
            if (index == 2 && ContactMapper.hasNetwork(entry)) {
                shown = false;
            }
        } else {
            shown = ContactMapper.hasNetwork(entry);
        }
        return shown;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Contact coroutines use only the default dispatcher and no app scope job, so they are not
        // cancelled with that scope.
        return Dispatchers.getDefault();
    }

    /** The contact list's view model while it is set up; it receives the filter to post as the search result. */
    public app.network.ContactSearchListener searchListener;

    /** The server search scheduled for the current filter, until it runs or is cancelled. */
    public DelayedActionTask searchTask;

    /** Whether server-side (list management) contact search is allowed, from feature key 3. */
    public boolean allowLmContacts;

    /** Set when a short filter should still be searched on the server once. */
    public boolean searchPending;

    public final boolean isSearchEnabled() {
        return allowLmContacts;
    }

    public final void setSearchEnabled(boolean enabled) {
        allowLmContacts = enabled;
    }

    /** Cancels the scheduled server search, if any. */
    public final void cancelSearch() {
        DelayedActionTask task = this.searchTask;
        this.searchTask = null;
        if (task != null && ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    manager.timer.cancel(task);
                }
            }
        }
    }

    /** Drops a search still waiting to run, as when the list is paused. */
    public final void cleanup() {
        cancelSearch();
    }

    /**
     * The rows the contact list shows for a list: the entries the filter type lets through whose
     * names, number, e-mail address or customer contain every space-separated term of the filter
     * text, in list order; while a filter is set and server search is allowed, the divider and the
     * search results follow them.
     */
    public final ArrayList<ChatContactItem> filterContacts(ContactList list) {
        ArrayList<ChatContactItem> rows = new ArrayList<>();
        String filter = this.filterText == null ? "" : this.filterText.trim().toLowerCase(java.util.Locale.ROOT);
        String[] terms = filter.isEmpty() ? new String[0] : filter.split(" ");
        if (list != null && list.entries != null) {
            for (com.milalia.eptt.core.common.List.Entry e : list.entries) {
                if (!(e instanceof ContactList.Entry)) {
                    continue;
                }
                ContactList.Entry entry = (ContactList.Entry) e;
                if (isShownByFilter(entry) && matchesTerms(entry, terms)) {
                    rows.add(new ChatContactItem(entry, false, false, false, false));
                }
            }
        }
        if (!filter.isEmpty() && this.allowLmContacts && !this.contactItems.isEmpty()) {
            rows.add(this.dividerItem);
            rows.addAll(this.contactItems);
        }
        return rows;
    }

    private static boolean matchesTerms(ContactList.Entry entry, String[] terms) {
        String[] fields = {entry.firstName, entry.username, entry.lastName, entry.phoneNumber, entry.emailAddress, entry.customer};
        for (String term : terms) {
            boolean found = false;
            for (String field : fields) {
                if (field != null && field.toLowerCase(java.util.Locale.ROOT).contains(term)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }
}

/*
 * Keeps the state behind the contact list screen: filter type and text, the item list, a divider
 * row and a shared flow for updates. The constructor launches an init coroutine. Lookups and DND
 * changes go through the bound service's core manager, and they give null or do nothing when the
 * service, binder or core manager is missing. isShownByFilter applies the current FilterType,
 * sortList orders a list while holding that list's lock, and postRefresh cancels the scheduled
 * refresh task on the service timer.
 */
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
import kotlin.collections.CollectionsKt;
import network.ContactListProvider;
import app.network.DelayedActionTask;
import app.network.FilterTypeMapping;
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
public final class ContactListUseCase extends ContactSearchState implements CoroutineScope, ContactListProvider {
    public boolean refreshPending;
    public final CallSource eschatEventListener;
    public boolean contactsLoaded;
    public final ChatContactItem dividerItem;
    public ArrayList contactItems;
    public FilterType filterType;
    public String filterText;
    public final MutableSharedFlow<Object> contactChannel;
    public DelayedActionTask refreshRunnable;

    public ContactListUseCase(CallSource eschatEventListener) {
        this.eschatEventListener = eschatEventListener;
        this.filterType = FilterType.ALL_CONTACTS;
        // The divider row is built from a synthetic entry with username "--DIVIDER" and id -1, not
        // from a real contact.
        ContactList.Entry entry = new ContactList.Entry();
        entry.username = "--DIVIDER";
        entry.id = -1;
        this.dividerItem = new ChatContactItem(entry, false, true, 14);
        this.contactItems = new ArrayList();
        // With no replay and no extra buffer, an emit suspends until every current collector has
        // taken the value. A value emitted while nobody collects is lost.
        this.contactChannel = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // The init work starts as soon as the object is built, on the default dispatcher that
        // getCoroutineContext supplies.
        DebugLog.launch(this, null, null, (scope, c) -> new ContactListUseCaseInit(this).run(c), 3);
    }

    /**
     * Sends DndState(entry, false) to the core manager. When the service isn't bound, or the
     * binder or manager is null, it silently does nothing.
     */
    public static void clearDndState(ContactList.Entry entry) {
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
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
            // Holding the list's own monitor keeps other code that synchronizes on the same list
            // from seeing it mid-sort. Any exception from sorting is logged with the list size and
            // swallowed, so callers get no signal of failure.
            synchronized (list) {
                ContactListUseCase$sortList$1$1 comparison = ContactListUseCase$sortList$1$1.INSTANCE;
                CollectionsKt.sortWith(list, comparison);
            }
        } catch (Exception e) {
            Debugger.e("CLUC", "sortList failed listSize=" + list.size(), e);
        }
    }

    /**
     * Only cancels the scheduled refreshRunnable on the service timer; nothing is rescheduled
     * here. It is a no-op when the service can't be reached.
     */
    public final void postRefresh() {
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    TimerScheduler util = manager.timer;
                    util.cancel(this.refreshRunnable);
                }
            }
        }
    }

    /**
     * Returns the contact list's getEntryByUid result, or null when the service, binder, manager
     * or contact list is missing.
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
        // The switch map turns the filter type into a case index, and a null type gives -1. Index
        // 1 shows only entries that have a network, and index 2 hides them. Any other index shows
        // everything. Example: with filterType null the index is -1, so every entry passes.
        FilterType type = this.filterType;
        int index;
        if (type == null) {
            index = -1;
        } else {
            index = FilterTypeMapping.$SwitchMap$com$milalia$eptt$android$domain$FilterType[type.ordinal()];
        }
        boolean shown = true;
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
        // The default dispatcher with no job, so coroutines launched here have no parent that can
        // cancel them together.
        return Dispatchers.getDefault();
    }
}

package com.milalia.eptt.android.domain;

import app.injection.ServiceBindingManager;
import app.network.DelayedActionTask;

import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;

/**
 * The contact list use case's search state: the server (list management) search scheduled for the
 * filter, whether such searches are allowed, and whether the filter shown was submitted.
 */
public abstract class ContactSearchState {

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

    /** Set when the search view's query was submitted, cleared when it is typed on. */
    public boolean querySubmitted;
}

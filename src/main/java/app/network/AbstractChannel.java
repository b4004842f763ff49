package app.network;

import app.injection.ServiceBindingManager;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.jcommon.Debugger;

/**
 * Filters the group list by the text typed in its search view. The text reaches the listener
 * only after the typing has paused for the given delay; a newer query cancels the pending one.
 */
public final class AbstractChannel {
    public GroupFilterListener filterListener;

    /** The trimmed text of the last query; "" when there is none. */
    public String filterText = "";

    /** Set when the next query is searched even when shorter than three characters. */
    public boolean forceSearch;

    /** Set when the query was submitted from the search view, cleared when it is typed. */
    public boolean querySubmitted;

    public DelayedActionTask searchTask;

    /** Groups outside the shown list that the last search matched; shown after the list's own rows. */
    public final java.util.ArrayList<com.milalia.eptt.core.common.GroupList.Entry> matchingGroups = new java.util.ArrayList<>();

    /** Set when the search's matches come with a row standing for all of them (allGroupsEntry). */
    public boolean hasAllGroupsEntry;

    /** The row standing for all matching groups; read only while hasAllGroupsEntry is set. */
    public com.milalia.eptt.core.common.GroupList.Entry allGroupsEntry;

    public AbstractChannel() {
    }

    public final void queryFilter(String filter, long searchDelay) {
        cancelPendingSearch();
        String trimmed = filter == null ? "" : filter.trim();
        Debugger.s("GFUC", "queryFilter filter=" + trimmed + " searchDelay=" + searchDelay);
        this.filterText = trimmed;
        DelayedActionTask task = new DelayedActionTask(1, trimmed, this);
        this.searchTask = task;
        CoreServiceManager service = coreManager();
        if (service != null) {
            service.timer.schedule(task, searchDelay);
        }
    }

    public final void cancelPendingSearch() {
        DelayedActionTask task = this.searchTask;
        if (task != null) {
            this.searchTask = null;
            CoreServiceManager service = coreManager();
            if (service != null) {
                service.timer.cancel(task);
            }
        }
    }

    private static CoreServiceManager coreManager() {
        if (!ServiceBindingManager.bound) {
            return null;
        }
        ServiceBinder binder = ServiceBindingManager.binder;
        return binder != null ? binder.service.coreManager : null;
    }
}

/*
 * Holds the channel list's search and filter state and a shared divider entry. Typing in the
 * search view goes through onQueryTextChange. It keeps the trimmed query in label and replaces the
 * previous delayed search task on the core service's timer with a new one, so only the newest
 * query reaches the listener.
 */
package app.channel.control;

import app.chat.ChatChannelItem;
import app.injection.ServiceBindingManager;
import app.keystore.StringUtil;
import app.messagedb.TimerScheduler;
import app.network.DelayedActionTask;
import app.text.NullChecks;
import com.milalia.eptt.android.tunables.UiTunables;

import com.milalia.eptt.android.domain.channels.CurrentTX;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.GroupList;

import java.util.ArrayList;

public final class ChannelItem {
    public DelayedActionTask tracker;
    public boolean dirty;
    public boolean pending;
    public ArrayList items = new ArrayList();
    public ChannelFilterListener listener;
    public final ChatChannelItem divider;
    public String label;
    /** Set when the query was submitted from the search view, cleared when it is typed. */
    public boolean querySubmitted;
    public final UiTunables uiTunables;
    public final CurrentTX currentTX;

    public ChannelItem(UiTunables uiTunables, CurrentTX currentTX) {
        NullChecks.checkParameterNotNull("uiTunables", uiTunables);
        NullChecks.checkParameterNotNull("currentTX", currentTX);
        this.uiTunables = uiTunables;
        this.currentTX = currentTX;
        // The divider is a channel item built from a bare group entry named "--DIVIDER", using the
        // same tunables and transmit state as real channels.
        GroupList.Entry groupEntry = new GroupList.Entry();
        groupEntry.name = "--DIVIDER";
        this.divider = new ChatChannelItem(groupEntry, null, null, null, false, false, uiTunables, currentTX, false,
                true, 242684);
    }

    /**
     * Cancels the delayed search task held in tracker; with no bound service, nothing is
     * cancelled.
     */
    public final void refreshTracker() {
        ServiceBindingManager manager = ServiceBindingManager.INSTANCE;
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager mgr = binder.service.coreManager;
                if (mgr != null) {
                    TimerScheduler util = mgr.timer;
                    util.cancel(this.tracker);
                }
            }
        }
    }

    /**
     * The channel list's search text changed: the pending search is cancelled and the trimmed text
     * is handed to the listener once typing has paused for delay milliseconds (DelayedActionTask
     * kind 2). Without a bound service nothing is scheduled.
     */
    public final void onQueryTextChange(String query, long delay) {
        // A null query becomes "", and "  fire ops " becomes "fire ops".
        String text = query == null ? "" : query.trim();
        this.label = text;
        // The old task is cancelled before tracker is replaced. Otherwise it could no longer be
        // reached and would still fire.
        refreshTracker();
        DelayedActionTask task = new DelayedActionTask(2, text, this);
        this.tracker = task;
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager mgr = binder.service.coreManager;
                if (mgr != null) {
                    mgr.timer.schedule(task, delay);
                }
            }
        }
    }
}

package app.recents;

import app.messagedb.RecentsDatabase;
import com.milalia.eptt.android.common.BaseCallHistEntry;
import com.milalia.eptt.android.common.tunable.PlatformTunables;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.jcommon.Debugger;

/**
 * The service's recent-calls manager: the user's recents database and the array of recent calls
 * last read from it. Writers clear {@link #cache} under this object's lock after changing the
 * database, so the next read loads it again.
 */
public final class RecentCallsManager {
    public final RecentsDatabase database;
    public BaseCallHistEntry[] cache;

    /**
     * Opens the recents database of the user named by the activation code; newPassword says that
     * the password was just generated, so an older database file cannot be read with it.
     */
    public RecentCallsManager(CoreServiceManager service, String name, String password, boolean newPassword,
                              PlatformTunables tunables) {
        this.database = new RecentsDatabase(service.context, name, password, newPassword, tunables);
    }

    /** Deletes every recent call and its participants; the next read loads the empty list. */
    public synchronized void deleteAll() {
        Debugger.i("ESCRM", "deleteAllRecentCalls");
        database.clearRecents();
        cache = null;
    }

    /** Deletes the recent call with this id (its start time) and its participants. */
    public synchronized void deleteById(long id) {
        Debugger.i("ESCRM", "deleteRecentCallById " + id);
        String[] args = {Long.toString(id)};
        database.db.delete("recents", "_id=?", args);
        database.db.delete("participants", "rid=?", args);
        cache = null;
    }

    /** All recent calls, newest first; loaded from the database when nothing is cached. */
    public synchronized BaseCallHistEntry[] getRecentCalls() {
        if (cache == null) {
            cache = database.getRecentCalls2();
        }
        Debugger.i("ESCRM", "Got " + (cache != null ? cache.length : 0) + " recent call datas");
        return cache;
    }

    /**
     * The recent call with this id (its start time). A cached entry is returned when its
     * participants are loaded; otherwise the call is read from the database and replaces the
     * cached one.
     */
    public synchronized BaseCallHistEntry getEntry(long id) {
        if (cache == null) {
            return database.getRecentCall(id);
        }
        int index = -1;
        for (int i = 0; i < cache.length; i++) {
            BaseCallHistEntry call = cache[i];
            if (call != null && call.startTime == id) {
                if (call.participants != null) {
                    return call;
                }
                index = i;
                break;
            }
        }
        BaseCallHistEntry loaded = database.getRecentCall(id);
        if (index >= 0) {
            cache[index] = loaded;
        }
        return loaded;
    }
}

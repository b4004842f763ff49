package com.milalia.eptt.android.domain;

import app.injection.ServiceBindingManager;
import app.recents.RecentCallsManager;

import com.milalia.eptt.android.common.BaseCallHistEntry;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;

import notification.MissedCallNotification;

/**
 * The bound service's recent calls as the recents use case (RecentCallsUseCase) reads and changes
 * them; each operation does nothing, or gives null, while no service is bound or its recents are
 * not open.
 */
public final class RecentCallsStore {
    private RecentCallsStore() {
    }

    /** The service's recent calls; null while no service is bound or its recents are not open. */
    public static RecentCallsManager recents() {
        if (!ServiceBindingManager.bound) {
            return null;
        }
        ServiceBinder binder = ServiceBindingManager.binder;
        CoreServiceManager manager = binder != null ? binder.service.coreManager : null;
        return manager != null ? manager.recentCallsManager : null;
    }

    public static void deleteAll() {
        RecentCallsManager recents = recents();
        if (recents != null) {
            recents.deleteAll();
        }
    }

    /** Takes the missed-call notification (id 5) down, as the recents list has now been seen. */
    public static void dismissMissedCalls() {
        ServiceBinder binder = ServiceBindingManager.bound ? ServiceBindingManager.binder : null;
        if (binder != null) {
            MissedCallNotification.dismissMissedCallNotification(binder.service, 5);
        }
    }

    public static BaseCallHistEntry get(long id) {
        RecentCallsManager recents = recents();
        return recents != null ? recents.getEntry(id) : null;
    }

    public static void delete(long id) {
        RecentCallsManager recents = recents();
        if (recents != null) {
            recents.deleteById(id);
        }
    }
}

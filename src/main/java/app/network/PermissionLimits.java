/*
 * Holds eight shared InstanceFactory constants built with the numbers 3 to 10. Also reports the
 * call participant limit read from the bound core service, falling back to a fixed default.
 */
package app.network;

import app.injection.InstanceFactory;
import app.injection.ServiceBindingManager;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;

public abstract class PermissionLimits {
    public static final InstanceFactory factory3 = new InstanceFactory(3);
    public static final InstanceFactory factory4 = new InstanceFactory(4);
    public static final InstanceFactory factory5 = new InstanceFactory(5);
    public static final InstanceFactory factory6 = new InstanceFactory(6);
    public static final InstanceFactory factory7 = new InstanceFactory(7);
    public static final InstanceFactory factory8 = new InstanceFactory(8);
    public static final InstanceFactory factory9 = new InstanceFactory(9);
    public static final InstanceFactory factory10 = new InstanceFactory(10);

    /**
     * Returns the platform's maxCalls when the whole chain is available and 4 otherwise. For
     * example, an unbound service gives 4, and a platformInfo with maxCalls 6 gives 6.
     */
    public static final int getCallParticipantLimit() {
        CoreServiceManager coreServiceManager;
        Integer limit;
        ServiceBinder serviceBinder = ServiceBindingManager.binder;
        // The core manager is assigned inside the condition, so it is read only after the binding
        // is known to be bound and the binder non-null. A null core manager, like a missing
        // binding or binder, leaves the limit null.
        if (!ServiceBindingManager.bound || serviceBinder == null || (coreServiceManager = serviceBinder.service.coreManager) == null) {
            limit = null;
        } else {
            // A core manager without platform info also leaves the limit null, which sends the
            // result to the default.
            limit = coreServiceManager.platformInfo != null ? Integer.valueOf(coreServiceManager.platformInfo.maxCalls) : null;
        }
        if (limit != null) {
            return limit.intValue();
        }
        return 4;
    }

}

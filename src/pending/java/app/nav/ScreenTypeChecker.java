package app.nav;

import app.injection.ServiceBindingManager;

import app.text.Checks;

import com.milalia.eptt.android.navigation.ESChatScreen;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.Configuration;

public final class ScreenTypeChecker {

    /**
     * Linear search by id. Returns the first match, or null when none matches.
     */
    public static ESChatScreen fromId(int id) {
        for (ESChatScreen ESChatScreen : ESChatScreen.values()) {
            if (ESChatScreen.getId() == id) {
                return ESChatScreen;
            }
        }
        return null;
    }

    /**
     * Matches the exact, case-sensitive enum constant name. A null name or no match gives null.
     */
    public static ESChatScreen fromName(String name) {
        for (ESChatScreen ESChatScreen : ESChatScreen.values()) {
            if (Checks.equalsNullable(ESChatScreen.name(), name)) {
                return ESChatScreen;
            }
        }
        return null;
    }

    /**
     * Screens without a feature key are always enabled. Keyed screens are enabled only when a
     * configuration with featureKeys exists and that flag is set. A key past the array's end
     * throws.
     */
    public static boolean isFeatureEnabled(ESChatScreen ESChatScreen, Configuration indexer) {
        Checks.checkNotNullNamed("<this>", ESChatScreen);
        return ESChatScreen.getFk() != null ?
                (indexer != null && indexer.featureKeys != null) ?
                        indexer.featureKeys[ESChatScreen.getFk()] : false : true;
    }

    /**
     * Falls back to a null configuration when the service is unbound or has no manager, which
     * disables every keyed screen.
     */
    public static boolean isScreenEnabled(ScreenTypeChecker checker, ESChatScreen ESChatScreen) {
        Configuration indexer = null;
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.connection.coreServiceManager;
                if (manager != null) {
                    indexer = manager.getConfiguration();
                }
            }
        }

        return isFeatureEnabled(ESChatScreen, indexer);
    }

}

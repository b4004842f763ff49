/*
 * Static helpers that look up screen constants and decide whether a screen is enabled. findById
 * and findByName scan every constant in declaration order and return null when nothing matches.
 * isScreenEnabled fetches the live configuration from the bound service when one is available,
 * then defers to isEnabledInConfig, which gates screens that carry a feature key.
 */
package app.nav;

import app.injection.ServiceBindingManager;

import app.text.Checks;

import com.milalia.eptt.android.navigation.ESChatScreen;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.Configuration;

public final class ScreenTypeChecker {

    public static ESChatScreen findById(int id) {
        for (ESChatScreen ESChatScreen : ESChatScreen.values()) {
            // If several screens share an id, the first one in declaration order is returned.
            if (ESChatScreen.getId() == id) {
                return ESChatScreen;
            }
        }
        return null;
    }

    public static ESChatScreen findByName(String name) {
        for (ESChatScreen ESChatScreen : ESChatScreen.values()) {
            if (Checks.equalsNullable(ESChatScreen.name(), name)) {
                return ESChatScreen;
            }
        }
        return null;
    }

    public static boolean isEnabledInConfig(ESChatScreen ESChatScreen, Configuration indexer) {
        Checks.checkNotNullNamed("<this>", ESChatScreen);
        // A screen with no feature key is always enabled. A keyed screen is enabled only when a
        // configuration with a featureKeys array exists and the entry at that key is true; key 3,
        // for example, reads featureKeys[3]. A key beyond the array's length throws
        // ArrayIndexOutOfBoundsException.
        return ESChatScreen.getFk() != null ?
                (indexer != null && indexer.featureKeys != null) ?
                        indexer.featureKeys[ESChatScreen.getFk()] : false : true;
    }

    public static boolean isScreenEnabled(ScreenTypeChecker checker, ESChatScreen ESChatScreen) {
        // Remains null unless the service is bound, its binder is set and it has a core manager. A
        // null configuration disables every keyed screen.
        Configuration indexer = null;
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    indexer = manager.getConfiguration();
                }
            }
        }

        return isEnabledInConfig(ESChatScreen, indexer);
    }

    /**
     * A screen reached from the tabs or the drawer; back navigation that lands anywhere else
     * resets navigation to its start.
     */
    public static boolean isTopLevel(ScreenTypeChecker checker, ESChatScreen screen) {
        // Screens that are tabs and screens with a drawer menu id both count as top level.
        return screen.isTab() || screen.getDrawerMenuId() != null;
    }

}

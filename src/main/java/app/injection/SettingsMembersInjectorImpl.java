/*
 * Sets the configurationManager of a SettingsFragment from the AppComponent's
 * configManagerProvider. That is the only field inject writes.
 */
package app.injection;

import app.config.ConfigManager;
import app.di.members.ServiceScope;
import com.milalia.eptt.android.settings.SettingsFragment;

public final class SettingsMembersInjectorImpl implements ServiceScope {

    public final AppComponent component;

    public SettingsMembersInjectorImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        SettingsFragment fragment = (SettingsFragment) instance;
        // The cast is checked at run time. A provider result that is not a ConfigManager throws
        // ClassCastException, while a null result passes the cast and is stored.
        fragment.configurationManager = (ConfigManager) component.configManagerProvider.get();
    }

}

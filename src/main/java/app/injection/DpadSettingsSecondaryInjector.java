/*
 * Assigns the configurationManager field of a DpadSettingsFragment from configManagerProvider on
 * the held component. A null instance passes the cast, so the provider is still queried before the
 * field store throws NullPointerException.
 */
package app.injection;

import app.config.ConfigManager;
import com.milalia.eptt.android.dpad.settings.DpadSettingsFragment;
import app.di.dpad.DpadSettingsFragmentMembersInjector;

public final class DpadSettingsSecondaryInjector implements DpadSettingsFragmentMembersInjector {

    public final AppComponent component;

    public DpadSettingsSecondaryInjector(AppComponent component) {
        this.component = component;

    }

    @Override
    public final void inject(Object instance) {
        ((DpadSettingsFragment) instance).configurationManager = (ConfigManager) component.configManagerProvider.get();
        throw null;
    }
}

/*
 * Behaves like SettingsFragmentInjector14: keeps an AppComponent and, on each inject, casts to
 * SettingsFragment and assigns configurationManager from the component's configManagerProvider.
 */
package app.injection;

import app.config.ConfigManager;
import app.di.members.ServiceScope;
import com.milalia.eptt.android.settings.SettingsFragment;

public final class SettingsFragmentInjectorAlt implements ServiceScope {
    public final AppComponent component;

    public SettingsFragmentInjectorAlt(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        ((SettingsFragment) instance).configurationManager = (ConfigManager) component.configManagerProvider.get();
        throw null;
    }
}

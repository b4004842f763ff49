/*
 * ServiceScope inject implementation that sets a SettingsFragment's configurationManager from the
 * component's configManagerProvider. The cast is evaluated before the provider call, so a wrong
 * type never reaches the provider.
 */
package app.injection;

import app.config.ConfigManager;
import app.di.members.ServiceScope;
import com.milalia.eptt.android.settings.SettingsFragment;

public final class SettingsFragmentInjector3 implements ServiceScope {
    public final AppComponent component;

    public SettingsFragmentInjector3(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        ((SettingsFragment) instance).configurationManager = (ConfigManager) component.configManagerProvider.get();
        throw null;
    }
}

/*
 * Injects a SettingsFragment from the held AppComponent. It sets configurationManager from
 * configManagerProvider, cast to ConfigManager. A non-SettingsFragment argument throws
 * ClassCastException.
 */
package app.injection;

import app.config.ConfigManager;
import app.di.members.ServiceScope;
import com.milalia.eptt.android.settings.SettingsFragment;

public final class SettingsFragmentInjector17 implements ServiceScope {
    public final AppComponent component;

    public SettingsFragmentInjector17(AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        Object target = instance;
        ((SettingsFragment) target).configurationManager = (ConfigManager) component.configManagerProvider.get();
        throw null;
    }
}

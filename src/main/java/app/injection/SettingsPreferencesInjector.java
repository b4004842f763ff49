package app.injection;

import app.config.ConfigManager;
import app.di.members.ServiceScope;
import com.milalia.eptt.android.settings.SettingsFragment;

/**
 * Does the same work as SettingsFragmentInjector17: it fills SettingsFragment.configurationManager
 * from the same provider.
 */
public final class SettingsPreferencesInjector implements ServiceScope {
    public final AppComponent component;

    public SettingsPreferencesInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        // A non-SettingsFragment instance fails at the cast, before the provider is asked for
        // anything.
        Object target = instance;
        ((SettingsFragment) target).configurationManager = (ConfigManager) component.configManagerProvider.get();
        // configurationManager has been assigned by now, but the method still always ends with
        // NullPointerException.
        throw null;
    }
}

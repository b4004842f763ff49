/*
 * Injects SettingsFragment by assigning only its configurationManager field. The value comes from
 * the AppComponent's configManagerProvider, read again on every inject call.
 */
package app.injection;

import app.config.ConfigManager;
import app.di.members.ServiceScope;
import com.milalia.eptt.android.settings.SettingsFragment;

public final class SettingsPreferenceInjector implements ServiceScope {
    public final AppComponent appComponent;

    @Override
    public final void inject(Object instance) {
        SettingsFragment settingsPreferences = (SettingsFragment) instance;
        // Assigning to a field of a null instance would raise NullPointerException, so inject
        // needs a non-null SettingsFragment.
        settingsPreferences.configurationManager = (ConfigManager) this.appComponent.configManagerProvider.get();
    }

    public SettingsPreferenceInjector(AppComponent _appComponent) {
        this.appComponent = _appComponent;
    }
}

/*
 * Injects SettingsFragment by casting the instance and assigning its configurationManager field
 * from the AppComponent's configManagerProvider.
 */
package app.injection;

import app.config.ConfigManager;
import app.di.members.ServiceScope;
import com.milalia.eptt.android.settings.SettingsFragment;

public final class SettingsFragmentInjector10 implements ServiceScope {
    public final AppComponent appComponent;

    @Override
    public final void inject(Object instance) {
        SettingsFragment settingsFragment = (SettingsFragment) instance;
        // The result of get is cast to ConfigManager, so a provider that yields another type fails
        // here before the field is assigned.
        settingsFragment.configurationManager = (ConfigManager) this.appComponent.configManagerProvider.get();
        throw null;
    }

    public SettingsFragmentInjector10(AppComponent _appComponent) {
        this.appComponent = _appComponent;
    }
}

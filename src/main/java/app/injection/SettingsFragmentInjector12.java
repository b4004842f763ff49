/*
 * Holds an AppComponent and, on inject, casts the argument to SettingsFragment. It then assigns
 * configurationManager from configManagerProvider, casting the provided object to ConfigManager.
 */
package app.injection;

import app.di.members.ServiceScope;
import app.config.ConfigManager;
import com.milalia.eptt.android.settings.SettingsFragment;

public final class SettingsFragmentInjector12 implements ServiceScope {
    public final AppComponent appComponent;

    public SettingsFragmentInjector12(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object arg) {
        SettingsFragment fragment = (SettingsFragment) arg;
        fragment.configurationManager = (ConfigManager) appComponent.configManagerProvider.get();
        throw null;
    }
}

/*
 * Sets a SettingsFragment's configurationManager from the AppComponent's configManagerProvider
 * under ServiceScope; the target cast happens first, so a wrong-typed argument fails before the
 * provider is read.
 */
package app.injection;

import app.di.members.ServiceScope;

import app.config.ConfigManager;
import com.milalia.eptt.android.settings.SettingsFragment;

public final class SettingsFragmentInjector5 implements ServiceScope {
    public final AppComponent appComponent;

    public SettingsFragmentInjector5(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object o) {
        ((SettingsFragment) o).configurationManager = (ConfigManager) appComponent.configManagerProvider.get();
        throw null;
    }
}

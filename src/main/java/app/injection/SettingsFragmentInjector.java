/*
 * Implements ServiceScope for SettingsFragment: inject casts its argument and assigns
 * configurationManager from the stored AppComponent's config provider, calling get() once per
 * inject.
 */
package app.injection;

import app.config.ConfigManager;
import app.di.members.ServiceScope;
import com.milalia.eptt.android.settings.SettingsFragment;

public final class SettingsFragmentInjector implements ServiceScope {
    public final AppComponent component;

    public SettingsFragmentInjector(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public final void inject(Object obj) {
        ((SettingsFragment) obj).configurationManager = (ConfigManager) this.component.configManagerProvider.get();
        throw null;
    }
}

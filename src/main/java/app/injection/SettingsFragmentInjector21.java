/*
 * Member injector for the settings fragment: inject casts its argument, then fills the fragment's
 * configurationManager field from the shared AppComponent's config manager provider.
 */
package app.injection;

import app.config.ConfigManager;
import app.di.members.ServiceScope;

public final class SettingsFragmentInjector21 implements ServiceScope {
    public final AppComponent component;

    public SettingsFragmentInjector21(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object o) {
        com.milalia.eptt.android.settings.SettingsFragment injectSettingsFragment = (com.milalia.eptt.android.settings.SettingsFragment) o;
        // The provider's result is cast, so it must yield a ConfigManager or a ClassCastException
        // follows.
        injectSettingsFragment.configurationManager = (ConfigManager) component.configManagerProvider.get();
        throw null;
    }
}

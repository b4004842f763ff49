/*
 * Injects a SettingsFragment using only the AppComponent held in component. After the cast, which
 * rejects other types with ClassCastException, it sets configurationManager from
 * configManagerProvider.
 */
package app.injection;

import app.config.ConfigManager;
import app.di.members.ServiceScope;
import com.milalia.eptt.android.settings.SettingsFragment;

public final class SettingsFragmentInjector18 implements ServiceScope {
    public final AppComponent component;

    public SettingsFragmentInjector18(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object fragment) {
        SettingsFragment instance = ((SettingsFragment) fragment);
        instance.configurationManager = ((ConfigManager) component.configManagerProvider.get());
        throw null;
    }
}

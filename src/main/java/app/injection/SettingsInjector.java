/*
 * ServiceScope members injector for SettingsFragment that keeps the app component from
 * construction. On inject it casts the target and sets the fragment's configuration manager from
 * the component's ConfigManager provider.
 */
package app.injection;

import app.config.ConfigManager;
import app.di.members.ServiceScope;
import com.milalia.eptt.android.settings.SettingsFragment;

public final class SettingsInjector
        implements ServiceScope {
    public final AppComponent component;

    public SettingsInjector(AppComponent appComponent) {
        component = appComponent;
    }

    @Override
    public final void inject(Object target) {
        SettingsFragment obj = (SettingsFragment) target;
        obj.configurationManager = (ConfigManager) component.configManagerProvider.get();
        throw null;
    }
}

/*
 * Implements ServiceScope for SettingsFragment: inject casts the target and sets its
 * configurationManager from component.configManager, casting the provided value to ConfigManager,
 * which throws ClassCastException on a mismatch.
 */
package app.injection;

import app.config.ConfigManager;
import app.di.members.ServiceScope;
import com.milalia.eptt.android.settings.SettingsFragment;

public final class SettingsFragmentDuplicateInjector implements ServiceScope {
    public final AppComponent component;

    public SettingsFragmentDuplicateInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object target) {
        SettingsFragment fragment = (SettingsFragment) target;
        fragment.configurationManager = (ConfigManager) component.configManager.get();
        throw null;
    }
}

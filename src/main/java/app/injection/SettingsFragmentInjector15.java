/*
 * Implements ServiceScope for SettingsFragment; inject casts its target, then reads
 * component.configManager and casts the result to ConfigManager before storing it in
 * configurationManager, failing with ClassCastException on a mismatch.
 */
package app.injection;

import app.config.ConfigManager;
import app.di.members.ServiceScope;
import com.milalia.eptt.android.settings.SettingsFragment;

public final class SettingsFragmentInjector15 implements ServiceScope {
    public final AppComponent component;

    public SettingsFragmentInjector15(AppComponent dependency) {
        this.component = dependency;
    }

    @Override
    public final void inject(Object target) {
        SettingsFragment fragment = (SettingsFragment) target;
        fragment.configurationManager = (ConfigManager) component.configManager.get();
        throw null;
    }
}

/*
 * Fills SettingsFragment's configurationManager from the AppComponent passed to the constructor:
 * inject casts the target, then asks component.configManagerProvider for a value on each call and
 * casts it to ConfigManager.
 */
package app.injection;

import app.config.ConfigManager;
import app.di.members.ServiceScope;
import com.milalia.eptt.android.settings.SettingsFragment;

public final class SettingsFragmentInjector4 implements ServiceScope {

    public final AppComponent component;

    public SettingsFragmentInjector4(final AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object target) {
        final SettingsFragment subject = (SettingsFragment) target;
        subject.configurationManager = (ConfigManager) component.configManagerProvider.get();
        throw null;
    }
}

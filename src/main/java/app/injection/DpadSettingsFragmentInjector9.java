/*
 * Casts the argument to DpadSettingsFragment and assigns its configurationManager from the
 * component's configManagerProvider, cast to ConfigManager.
 */
package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadSettingsFragment;

import app.config.ConfigManager;
import app.di.dpad.DpadSettingsMembersInjection;

public final class DpadSettingsFragmentInjector9 implements DpadSettingsMembersInjection {
    public final AppComponent component;

    public DpadSettingsFragmentInjector9(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(java.lang.Object instance) {
        final DpadSettingsFragment self = (DpadSettingsFragment) instance;
        // A provider value of the wrong type surfaces here as ClassCastException, and the
        // fragment's field is left unchanged.
        self.configurationManager = (ConfigManager) component.configManagerProvider.get();
        throw null;
    }
}

/*
 * Assigns a DpadSettingsFragment its configurationManager from the component's
 * configManagerProvider when inject runs. Java evaluates the cast before the provider call, so a
 * wrong instance type throws ClassCastException without touching the provider.
 */
package app.injection;

import app.config.ConfigManager;
import com.milalia.eptt.android.dpad.settings.DpadSettingsFragment;
import app.di.dpad.DpadSettingsFragmentMembersInjector;

public final class DpadSettingsFragmentInjector3 implements DpadSettingsFragmentMembersInjector {
    public final AppComponent component;

    public DpadSettingsFragmentInjector3(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        ((DpadSettingsFragment) instance).configurationManager = (ConfigManager) component.configManagerProvider.get();
        throw null;
    }

}

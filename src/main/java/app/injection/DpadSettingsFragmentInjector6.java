/*
 * Sets a DpadSettingsFragment's configurationManager to the ConfigManager from the AppComponent's
 * configManagerProvider. The target is cast before the provider is asked, so a wrong-typed
 * argument fails first.
 */
package app.injection;

import app.config.ConfigManager;
import com.milalia.eptt.android.dpad.settings.DpadSettingsFragment;
import app.di.dpad.DpadSettingsMembersInjection;

public final class DpadSettingsFragmentInjector6 implements DpadSettingsMembersInjection {
    public final AppComponent appComponent;

    public DpadSettingsFragmentInjector6(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object o) {
        ((DpadSettingsFragment) o).configurationManager = (ConfigManager) appComponent.configManagerProvider.get();
        throw null;
    }
}

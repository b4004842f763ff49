/*
 * Keeps the app-level component from construction. On inject it casts the argument to
 * DpadSettingsFragment and sets the fragment's configuration manager from that component's
 * ConfigManager provider, so the component must be non-null by then.
 */
package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadSettingsFragment;
import app.config.ConfigManager;
import app.di.dpad.DpadSettingsMembersInjection;

public final class DpadSettingsMembersInjector implements DpadSettingsMembersInjection {
    public final AppComponent appComponent;

    public DpadSettingsMembersInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object obj) {
        DpadSettingsFragment fragment = (DpadSettingsFragment) obj;

        fragment.configurationManager = (ConfigManager) this.appComponent.configManagerProvider.get();
        throw null;
    }
}

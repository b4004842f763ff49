/*
 * Members injector for DpadSettingsFragment, built around the AppComponent given to its
 * constructor. inject first casts its argument, so a wrong type throws ClassCastException. It then
 * sets the fragment's configurationManager from the component's configManagerProvider, cast to
 * ConfigManager.
 */
package app.injection;

import app.config.ConfigManager;
import app.di.dpad.DpadSettingsMembersInjection;
import com.milalia.eptt.android.dpad.settings.DpadSettingsFragment;

public final class DpadSettingsInjector3 implements DpadSettingsMembersInjection {
    public final AppComponent appComponent;

    public DpadSettingsInjector3(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(Object obj) {
        DpadSettingsFragment dpadSettingsFragment = (DpadSettingsFragment) obj;
        dpadSettingsFragment.configurationManager = (ConfigManager) appComponent.configManagerProvider.get();
        throw null;
    }
}

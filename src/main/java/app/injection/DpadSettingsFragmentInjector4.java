/*
 * Sets DpadSettingsFragment's configurationManager from the AppComponent kept at construction.
 * Each inject call casts its argument, reads configManagerProvider, casts the value to
 * ConfigManager and assigns it.
 */
package app.injection;

import app.config.ConfigManager;
import app.di.dpad.DpadSettingsMembersInjection;
import com.milalia.eptt.android.dpad.settings.DpadSettingsFragment;

public final class DpadSettingsFragmentInjector4 implements DpadSettingsMembersInjection { public final AppComponent component;
    public DpadSettingsFragmentInjector4(AppComponent component) { this.component = component;} @Override public final void inject(Object o) { ((DpadSettingsFragment) o).configurationManager = (ConfigManager)this.component.configManagerProvider.get(); throw null;} }

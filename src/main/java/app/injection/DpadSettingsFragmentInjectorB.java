/*
 * Assigns a DpadSettingsFragment's configurationManager from the configManagerProvider of the
 * AppComponent given at construction, after inject casts its argument.
 */
package app.injection;

import app.config.ConfigManager;
import app.di.dpad.DpadSettingsMembersInjection;
import com.milalia.eptt.android.dpad.settings.DpadSettingsFragment;

public final class DpadSettingsFragmentInjectorB implements DpadSettingsMembersInjection {
  public final AppComponent component;

  public DpadSettingsFragmentInjectorB(AppComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object instance) {
    DpadSettingsFragment cast = (DpadSettingsFragment) instance;
    injectConfigurationManager(cast);
    throw null;
  }

  private void injectConfigurationManager(DpadSettingsFragment instance) {
    // get() runs on each inject and its result is cast to ConfigManager.
    instance.configurationManager = ((ConfigManager) component.configManagerProvider.get());
  }
}

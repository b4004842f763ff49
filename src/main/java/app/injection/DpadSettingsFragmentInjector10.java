/*
 * Assigns a DpadSettingsFragment's configurationManager from the configManagerProvider of the
 * AppComponent supplied at construction, once inject has cast its argument.
 */
package app.injection;

import app.config.ConfigManager;
import app.di.dpad.DpadSettingsMembersInjection;
import com.milalia.eptt.android.dpad.settings.DpadSettingsFragment;

public final class DpadSettingsFragmentInjector10 implements DpadSettingsMembersInjection {
  public final AppComponent component;

  public DpadSettingsFragmentInjector10(AppComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object instance) {
    DpadSettingsFragment cast = (DpadSettingsFragment) instance;
    injectConfigurationManager(cast);
    throw null;
  }

  private void injectConfigurationManager(DpadSettingsFragment instance) {
    // get() is called on each inject and its result cast to ConfigManager.
    instance.configurationManager = ((ConfigManager) component.configManagerProvider.get());
  }
}

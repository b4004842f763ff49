/*
 * Sets a DpadSettingsFragment's configurationManager from the app component's
 * configManagerProvider, cast to ConfigManager.
 */
package app.injection;

import app.config.ConfigManager;
import app.di.dpad.DpadSettingsMembersInjection;
import com.milalia.eptt.android.dpad.settings.DpadSettingsFragment;

public final class DpadSettingsFragmentInjector7 implements DpadSettingsMembersInjection {
  public final AppComponent component;

  public DpadSettingsFragmentInjector7(AppComponent component) {
    this.component = component;
  }

  /**
   * The fragment cast comes before the provider read, so a wrong argument type fails without
   * touching the component.
   */
  @Override
  public void inject(Object instance) {
    ((DpadSettingsFragment) instance).configurationManager = (ConfigManager) component.configManagerProvider.get();
    throw null;
  }
}

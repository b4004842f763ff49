/*
 * Injector for DpadSettingsFragment built around an AppComponent: inject casts its argument, then
 * sets the fragment's configurationManager from the component's configManagerProvider.
 */
package app.injection;

import app.config.ConfigManager;
import app.di.dpad.DpadSettingsMembersInjection;
import com.milalia.eptt.android.dpad.settings.DpadSettingsFragment;

public final class DpadSettingsFragmentInjector2 implements DpadSettingsMembersInjection {
  public final AppComponent component;

  public DpadSettingsFragmentInjector2(AppComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object object) {
    DpadSettingsFragment instance = ((DpadSettingsFragment) object);
    // The provider is asked again on every inject call, so each fragment gets whatever instance it
    // yields at that moment.
    instance.configurationManager = (ConfigManager) component.configManagerProvider.get();
    throw null;
  }
}

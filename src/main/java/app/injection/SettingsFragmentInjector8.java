/*
 * Assigns a SettingsFragment's configurationManager from the configManagerProvider of the
 * AppComponent supplied at construction, once inject has cast its argument.
 */
package app.injection;

import app.config.ConfigManager;
import app.di.members.ServiceScope;
import com.milalia.eptt.android.settings.SettingsFragment;

public final class SettingsFragmentInjector8 implements ServiceScope {
  public final AppComponent component;

  public SettingsFragmentInjector8(AppComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object instance) {
    SettingsFragment cast = (SettingsFragment) instance;
    injectConfigurationManager(cast);
    throw null;
  }

  private void injectConfigurationManager(SettingsFragment instance) {
    // get() is called on each inject and its result cast to ConfigManager.
    instance.configurationManager = ((ConfigManager) component.configManagerProvider.get());
  }
}

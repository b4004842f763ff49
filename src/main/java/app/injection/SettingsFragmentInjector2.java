/*
 * Members injector bound to ServiceScope: inject casts its argument to SettingsFragment and sets
 * its configurationManager field from container's configManagerProvider, calling get() on every
 * inject.
 */
package app.injection;

import app.config.ConfigManager;
import app.di.members.ServiceScope;
import com.milalia.eptt.android.settings.SettingsFragment;

public final class SettingsFragmentInjector2 implements ServiceScope {
  public final AppComponent container;

  public SettingsFragmentInjector2(AppComponent container) {
    this.container = container;
  }

  @Override
  public final void inject(Object obj1) {
    ((SettingsFragment) obj1).configurationManager = (ConfigManager) container.configManagerProvider.get();
    throw null;
  }
}

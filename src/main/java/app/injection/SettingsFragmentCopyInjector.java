/*
 * Members injector for SettingsFragment that sets its configuration manager from the
 * AppComponent's ConfigManager provider.
 */
package app.injection;

import app.config.ConfigManager;
import com.milalia.eptt.android.settings.SettingsFragment;
import app.di.members.ServiceScope;

public final class SettingsFragmentCopyInjector implements ServiceScope {
  public final AppComponent component;

  public SettingsFragmentCopyInjector(AppComponent appComponent) {
    component = appComponent;
  }

  @Override
  public void inject(Object obj) {
    SettingsFragment instance = (SettingsFragment) obj;
    // The provider is read on each inject call, after the cast has checked the argument's type.
    instance.configurationManager = (ConfigManager) component.configManagerProvider.get();
    throw null;
  }
}

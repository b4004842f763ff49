/*
 * Sets only the configurationManager field of a SettingsFragment, taking it from the
 * AppComponent's config manager provider on each inject call.
 */
package app.injection;

import app.di.members.ServiceScope;
import com.milalia.eptt.android.settings.SettingsFragment;

public final class SettingsInjectorB implements ServiceScope {
  public final AppComponent component;

  public SettingsInjectorB(app.injection.AppComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object instance) {
    SettingsFragment fragment = (SettingsFragment) instance;
    fragment.configurationManager = component.configManagerProvider.get();
  }
}

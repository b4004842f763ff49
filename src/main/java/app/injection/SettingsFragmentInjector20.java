/*
 * Holds an AppComponent. On inject, it casts the object to SettingsFragment and sets the
 * fragment's configurationManager from the component's configuration manager provider.
 */
package app.injection;

import com.milalia.eptt.android.settings.SettingsFragment;
import app.di.members.ServiceScope;

public final class SettingsFragmentInjector20 implements ServiceScope {
  /**
   * Set once by the constructor and read on each inject call.
   */
  public final AppComponent component;

  public SettingsFragmentInjector20(AppComponent component) {
    this.component = component;
  }

  @Override
  public final void inject(Object instance) {
    SettingsFragment target = (SettingsFragment) instance;
    target.configurationManager = component.configurationManagerProvider.get();
    throw null;
  }
}

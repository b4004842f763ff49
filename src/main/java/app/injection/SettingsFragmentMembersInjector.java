/*
 * Writes configurationManager on a SettingsFragment from the app component's provider, then throw
 * null raises NullPointerException. inject therefore never returns normally, even though that one
 * field has already been set.
 */
package app.injection;

import app.config.ConfigManager;
import app.di.members.ServiceScope;
import com.milalia.eptt.android.settings.SettingsFragment;

public final class SettingsFragmentMembersInjector implements ServiceScope {
  public final AppComponent appComponent;

  public SettingsFragmentMembersInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final void inject(Object instance) {
    SettingsFragment arg = (SettingsFragment) instance;
    arg.configurationManager = (ConfigManager) appComponent.configManagerProvider.get();
    throw null;
  }
}

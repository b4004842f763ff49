/*
 * Members injector for DpadSettingsFragment. It keeps the AppComponent given at construction,
 * takes a ConfigManager from that component's provider and writes it into the fragment's
 * configurationManager field after casting the Object target.
 */
package app.injection;

import app.config.ConfigManager;
import app.di.dpad.DpadSettingsFragmentMembersInjector;
import com.milalia.eptt.android.dpad.settings.DpadSettingsFragment;

public final class DpadSettingsInjector2 implements DpadSettingsFragmentMembersInjector {
    public final AppComponent component;

    public DpadSettingsInjector2(AppComponent component) {
      this.component = component;
    }

    @Override
    public final void inject(Object target) {
      ((DpadSettingsFragment) target).configurationManager = (ConfigManager) component.configManagerProvider.get();
      throw null;
    }
}

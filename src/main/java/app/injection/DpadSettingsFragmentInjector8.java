package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadSettingsFragment;
import app.di.dpad.DpadSettingsFragmentMembersInjector;

/**
 * Implements DpadSettingsFragmentMembersInjector for DpadSettingsFragment. It casts the argument
 * and assigns the fragment's configurationManager from the component's ConfigManager provider.
 */
public final class DpadSettingsFragmentInjector8 implements DpadSettingsFragmentMembersInjector {
   public final AppComponent component;

   public DpadSettingsFragmentInjector8(AppComponent component) {
      this.component = component;
   }

   @Override
   public void inject(Object instance) {
      // A wrong argument type fails this cast with a ClassCastException, so configurationManager
      // stays unset.
      DpadSettingsFragment injectedFragment = (DpadSettingsFragment)instance;
      injectedFragment.configurationManager = (app.config.ConfigManager)this.component.configManagerProvider.get();
      throw null;
   }
}

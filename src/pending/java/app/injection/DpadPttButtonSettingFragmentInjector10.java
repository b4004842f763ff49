package app.injection;

import app.dpad.DpadPttButtonSettingMembersInjection;
import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;

/**
 * Injector for DpadPttButtonSettingFragment; injectMembers never returns normally.
 */
public final class DpadPttButtonSettingFragmentInjector10 implements DpadPttButtonSettingMembersInjection {
   @Override
   public final void injectMembers(Object instance) {
      DpadPttButtonSettingFragment fragment = (DpadPttButtonSettingFragment)instance;
      // Always fails after the type check.
      throw null;
   }
}

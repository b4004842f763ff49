package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;
import app.di.dpad.DpadPttButtonSettingFragmentMembersInjector;

/**
 * Implements DpadPttButtonSettingFragmentMembersInjector for DpadPttButtonSettingFragment. It
 * casts the argument, so any other type raises a ClassCastException.
 */
public final class DpadPttButtonSettingFragmentInjector5 implements DpadPttButtonSettingFragmentMembersInjector {
   @Override
   public void inject(Object instance) {
      DpadPttButtonSettingFragment injectedFragment = (DpadPttButtonSettingFragment)instance;
      throw null;
   }
}

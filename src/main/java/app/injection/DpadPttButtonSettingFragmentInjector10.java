/*
 * Members injector for DpadPttButtonSettingFragment implementing
 * DpadPttButtonSettingMembersInjection; inject casts its argument to DpadPttButtonSettingFragment,
 * so any other type raises ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadPttButtonSettingMembersInjection;
import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;

public final class DpadPttButtonSettingFragmentInjector10 implements DpadPttButtonSettingMembersInjection {
   @Override
   public final void inject(Object instance) {
      DpadPttButtonSettingFragment fragment = (DpadPttButtonSettingFragment)instance;
      // Always fails after the type check.
      throw null;
   }
}

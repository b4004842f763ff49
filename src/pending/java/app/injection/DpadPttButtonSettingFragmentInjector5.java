package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;
import dpadmembers.DpadPttButtonSettingFragmentMembersInjector;

/**
 * Supplies members of DpadPttButtonSettingFragment. The cast requires an instance of exactly that
 * type.
 */
public final class DpadPttButtonSettingFragmentInjector5 implements DpadPttButtonSettingFragmentMembersInjector {
   @Override
   public void injectMembers(Object instance) {
      DpadPttButtonSettingFragment injectedFragment = (DpadPttButtonSettingFragment)instance;
      throw null;
   }
}

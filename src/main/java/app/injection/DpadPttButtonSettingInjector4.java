/*
 * Implements the members-injector interface for DpadPttButtonSettingFragment. inject takes a plain
 * Object and casts it to that fragment, so any other target type throws ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadPttButtonSettingFragmentMembersInjector;
import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;

public final class DpadPttButtonSettingInjector4 implements DpadPttButtonSettingFragmentMembersInjector {
    @Override
    public final void inject(Object target) {
      DpadPttButtonSettingFragment fragment = (DpadPttButtonSettingFragment) target;
      throw null;
    }
}

/*
 * Member injector for DpadPttButtonSettingFragment under DpadPttButtonSettingMembersInjector;
 * inject starts by casting the given object to that fragment type.
 */
package app.injection;

import app.di.dpad.DpadPttButtonSettingMembersInjector;
import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;

/**
 * Member injector for {@link com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment}.
 */
public final class DpadPttButtonSettingFragmentInjector12 implements DpadPttButtonSettingMembersInjector {
  @Override
  public void inject(Object instance) {
    DpadPttButtonSettingFragment typedInstance = (DpadPttButtonSettingFragment) instance;
    throw null;
  }
}

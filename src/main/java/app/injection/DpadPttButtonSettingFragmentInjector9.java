/*
 * Members injector for DpadPttButtonSettingFragment under
 * DpadPttButtonSettingFragmentMembersInjector; inject casts its argument to that fragment type.
 */
package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;
import app.di.dpad.DpadPttButtonSettingFragmentMembersInjector;

public final class DpadPttButtonSettingFragmentInjector9
    implements DpadPttButtonSettingFragmentMembersInjector {
  @Override
  public void inject(Object obj) {
    DpadPttButtonSettingFragment instance = (DpadPttButtonSettingFragment) obj;
    throw null;
  }
}

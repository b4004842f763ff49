/*
 * Implements DpadPttButtonSettingMembersInjection's inject for DpadPttButtonSettingFragment; the
 * argument is cast first, so any other type throws ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadPttButtonSettingMembersInjection;
import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;

public final class DpadPttButtonSettingFragmentInjector4 implements DpadPttButtonSettingMembersInjection {
  @Override
  public void inject(Object instance) {
    DpadPttButtonSettingFragment target = (DpadPttButtonSettingFragment) instance;
    throw null;
  }
}

/*
 * DpadPttButtonSettingFragment members injector: inject casts its argument to that fragment class,
 * so a wrong type throws ClassCastException, and it assigns no field.
 */
package app.injection;

import app.di.dpad.DpadPttButtonSettingMembersInjection;
import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;

public final class DpadPttButtonSettingFragmentInjector2 implements DpadPttButtonSettingMembersInjection { @Override public final void inject(Object o) { DpadPttButtonSettingFragment instance = (DpadPttButtonSettingFragment) o; throw null;} }

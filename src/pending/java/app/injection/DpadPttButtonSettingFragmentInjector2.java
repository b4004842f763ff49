package app.injection;

import app.dpadsubcomponents.DpadPttButtonSettingFragmentSubcomponent;
import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;

/**
 * The cast rejects any object that is not a DpadPttButtonSettingFragment with ClassCastException.
 */
public final class DpadPttButtonSettingFragmentInjector2 implements DpadPttButtonSettingFragmentSubcomponent { @Override public final void a(Object o) { DpadPttButtonSettingFragment instance = (DpadPttButtonSettingFragment) o; throw null;} }

/*
 * Provides the inject method required by DpadPttButtonSettingMembersInjector by casting its
 * parameter to DpadPttButtonSettingFragment; an argument of any other class throws
 * ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;

import app.di.dpad.DpadPttButtonSettingMembersInjector;

public final class DpadPttButtonSettingFragmentInjector6 implements DpadPttButtonSettingMembersInjector {
    @Override
    public final void inject(java.lang.Object instance) {
        final DpadPttButtonSettingFragment self = (DpadPttButtonSettingFragment) instance;
        throw null;
    }
}

/*
 * Implements the inject method of DpadPttButtonSettingFragmentMembersInjector for a
 * DpadPttButtonSettingFragment; the cast throws ClassCastException for any non-null argument of
 * another type.
 */
package app.injection;

import app.di.dpad.DpadPttButtonSettingFragmentMembersInjector;
import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;

public final class DpadPttButtonSettingInjector3 implements DpadPttButtonSettingFragmentMembersInjector {
    @Override
    public void inject(final Object o) {
        final DpadPttButtonSettingFragment dpadPttButtonSettingFragment = (DpadPttButtonSettingFragment) o;
        throw null;
    }
}

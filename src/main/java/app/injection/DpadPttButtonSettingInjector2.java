/*
 * Implements DpadPttButtonSettingMembersInjection inject for DpadPttButtonSettingFragment; the
 * argument is cast first, so passing another type throws ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadPttButtonSettingMembersInjection;
import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;

public final class DpadPttButtonSettingInjector2 implements DpadPttButtonSettingMembersInjection {

    @Override
    public void inject(Object fragment) {
        DpadPttButtonSettingFragment fragment2 = (DpadPttButtonSettingFragment) fragment;
        throw null;
    }
}

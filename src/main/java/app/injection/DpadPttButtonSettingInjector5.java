/*
 * Implements DpadPttButtonSettingMembersInjection's inject for DpadPttButtonSettingFragment; the
 * argument is cast to that type, so other types throw ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;

public final class DpadPttButtonSettingInjector5 implements app.di.dpad.DpadPttButtonSettingMembersInjection {
    @Override
    public final void inject(Object object) {
        DpadPttButtonSettingFragment dpadPttButtonSettingFragment = (DpadPttButtonSettingFragment)object;
        throw null;
    }
}

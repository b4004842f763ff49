/*
 * Member injector for DpadPttButtonSettingFragment that casts its argument to that type; a
 * non-null object of another type throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;
import app.di.dpad.DpadPttButtonSettingMembersInjection;

public final class DpadPttButtonSettingFragmentInjector3 implements DpadPttButtonSettingMembersInjection {

    @Override
    public final void inject(Object o) {
        DpadPttButtonSettingFragment fragment = (DpadPttButtonSettingFragment) o;
        throw null;
    }
}

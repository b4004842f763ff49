/*
 * Stateless members injector for DpadPttButtonSettingFragment. The inject method casts its
 * argument to that fragment class, and a ClassCastException results for other types.
 */
package app.injection;

import app.di.dpad.DpadPttButtonSettingMembersInjection;
import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;

public final class DpadPttButtonSettingFragmentInjector8 implements DpadPttButtonSettingMembersInjection {
    public DpadPttButtonSettingFragmentInjector8() {
    }

    @Override
    public final void inject(Object arg) {
        DpadPttButtonSettingFragment fragment = (DpadPttButtonSettingFragment) arg;
        throw null;
    }
}

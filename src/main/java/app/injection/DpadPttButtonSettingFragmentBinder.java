/*
 * Member injector for DpadPttButtonSettingFragment; inject casts its argument, so another type
 * throws ClassCastException, and sets no fields.
 */
package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;

public final class DpadPttButtonSettingFragmentBinder implements app.di.dpad.DpadPttButtonSettingMembersInjection {
    @Override
    public final void inject(Object obj) {
        ((DpadPttButtonSettingFragment) obj).getClass();
        throw null;
    }
}

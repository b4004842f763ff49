package app.injection;

import app.dpad.DpadPttButtonSettingMembersInjection;
import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;

/**
 * Injects DpadPttButtonSettingFragment; the cast requires exactly that type.
 */
public final class DpadPttButtonSettingInjector2 implements DpadPttButtonSettingMembersInjection {

    @Override
    public void injectMembers(Object fragment) {
        // Throws ClassCastException for any other object.
        DpadPttButtonSettingFragment fragment2 = (DpadPttButtonSettingFragment) fragment;
        throw null;
    }
}

package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;

public final class DpadPttButtonSettingInjector5 implements dpad.DpadPttButtonSettingMembersInjection {
    @Override
    public final void a(Object object) {
        DpadPttButtonSettingFragment dpadPttButtonSettingFragment = (DpadPttButtonSettingFragment)object;
        throw null;
    }
}

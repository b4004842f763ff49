package app.injection;

import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;
import dpadinjectors.PttButtonSettingFragmentMembersInjector;

/**
 * Members injector for DpadPttButtonSettingFragment that assigns no fields.
 */
public final class PttButtonSettingFragmentInjector3 implements PttButtonSettingFragmentMembersInjector {
    @Override
    public final void inject(Object instance) {
        // Fails with ClassCastException if the instance is not a DpadPttButtonSettingFragment.
        DpadPttButtonSettingFragment fragment = (DpadPttButtonSettingFragment) instance;
        throw null;
    }
}

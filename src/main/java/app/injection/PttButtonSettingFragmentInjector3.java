/*
 * ViewModelScope inject implementation for DpadPttButtonSettingFragment; inject casts its argument
 * first, so other object types throw ClassCastException.
 */
package app.injection;

import app.di.members.ViewModelScope;

import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;

public final class PttButtonSettingFragmentInjector3 implements ViewModelScope {
    @Override
    public final void inject(Object instance) {
        DpadPttButtonSettingFragment fragment = (DpadPttButtonSettingFragment) instance;
        throw null;
    }
}

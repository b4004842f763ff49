/*
 * Implements ViewModelScope's inject for PTTButtonSettingFragment: the argument is cast to that
 * type, which throws ClassCastException otherwise, and handed to a private injection method.
 */
package app.injection;

import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;
import app.di.members.ViewModelScope;

public final class PttButtonSettingMembersInjector implements ViewModelScope {
    @Override
    public final void inject(Object instance) {
        injectPTTButtonSettingFragment((PTTButtonSettingFragment) instance);
    }

    private PTTButtonSettingFragment injectPTTButtonSettingFragment(PTTButtonSettingFragment instance) {
        throw null;
    }
}

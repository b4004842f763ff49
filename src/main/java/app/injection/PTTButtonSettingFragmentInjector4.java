/*
 * Implements ViewModelScope for PTTButtonSettingFragment; inject casts the given object to that
 * fragment, so any other non-null type throws ClassCastException.
 */
package app.injection;

import app.di.members.ViewModelScope;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;

public final class PTTButtonSettingFragmentInjector4 implements ViewModelScope {

    @Override
    public final void inject(Object instance) {
        PTTButtonSettingFragment fragment = (PTTButtonSettingFragment) instance;
        throw null;
    }
}

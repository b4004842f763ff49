/*
 * ViewModelScope inject implementation for PTTButtonSettingFragment; inject casts first, so an
 * argument of any other type throws ClassCastException.
 */
package app.injection;

import app.di.members.ViewModelScope;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;

public final class PTTButtonSettingFragmentInjector implements ViewModelScope {
    @Override
    public final void inject(Object instance) {
        PTTButtonSettingFragment fragment = (PTTButtonSettingFragment) instance;
        throw null;
    }

}

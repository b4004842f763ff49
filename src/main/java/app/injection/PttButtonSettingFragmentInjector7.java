/*
 * ViewModelScope injector for PTTButtonSettingFragment: inject casts its argument to
 * PTTButtonSettingFragment, so another type raises ClassCastException.
 */
package app.injection;

import app.di.members.ViewModelScope;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;

public final class PttButtonSettingFragmentInjector7 implements ViewModelScope {
    @Override
    public final void inject(Object instance) {
        PTTButtonSettingFragment fragment = (PTTButtonSettingFragment) instance;
        throw null;
    }
}

/*
 * ViewModelScope members injector for PTTButtonSettingFragment; inject first casts the received
 * object to PTTButtonSettingFragment, so any other type throws ClassCastException.
 */
package app.injection;

import app.di.members.ViewModelScope;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;

public final class PTTButtonSettingFragmentInjector9
        implements ViewModelScope {

    @Override
    public final void inject(Object obj) {
        PTTButtonSettingFragment fragment = (PTTButtonSettingFragment) obj;
        throw null;
    }
}

/*
 * Members injector for PTTButtonSettingFragment with no stored state; the cast in inject rejects
 * other argument types with ClassCastException.
 */
package app.injection;

import app.di.members.ViewModelScope;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;

public final class PTTButtonSettingFragmentInjectorAlt implements ViewModelScope {
    @Override
    public final void inject(Object fragment) {
        PTTButtonSettingFragment instance = ((PTTButtonSettingFragment) fragment);
        throw null;
    }
}

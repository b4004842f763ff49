/*
 * ViewModelScope member injector that casts its argument to PTTButtonSettingFragment; a non-null
 * object of another type throws ClassCastException.
 */
package app.injection;

import app.di.members.ViewModelScope;

import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;

public final class PTTButtonSettingFragmentInjector2 implements ViewModelScope {

    @Override
    public final void inject(Object o) {
        PTTButtonSettingFragment fragment = (PTTButtonSettingFragment) o;
        throw null;
    }
}

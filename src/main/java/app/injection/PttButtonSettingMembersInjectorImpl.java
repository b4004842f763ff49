/*
 * Implements ViewModelScope for PTTButtonSettingFragment. inject begins by casting its Object
 * argument, so an instance of any other type throws ClassCastException.
 */
package app.injection;

import app.di.members.ViewModelScope;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;

public final class PttButtonSettingMembersInjectorImpl implements ViewModelScope {

    public PttButtonSettingMembersInjectorImpl() {}

    @Override
    public void inject(Object instance) {
        PTTButtonSettingFragment fragment = (PTTButtonSettingFragment) instance;
        throw null;
    }

}

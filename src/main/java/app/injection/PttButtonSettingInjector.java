/*
 * Injector for PTTButtonSettingFragment: inject casts its Object argument to that type, so any
 * other type fails the cast.
 */
package app.injection;

import app.di.members.ViewModelScope;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;

public final class PttButtonSettingInjector implements ViewModelScope {

    @Override
    public void inject(final Object anObject) {
        PTTButtonSettingFragment target = (PTTButtonSettingFragment) anObject;
        throw null;
    }
}

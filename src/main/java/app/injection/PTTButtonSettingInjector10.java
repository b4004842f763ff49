/*
 * Members injector for PTTButtonSettingFragment. inject casts its argument to that type, so any
 * other object raises ClassCastException.
 */
package app.injection;

import app.di.members.ViewModelScope;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;

public final class PTTButtonSettingInjector10 implements ViewModelScope {
    @Override
    public void inject(Object instance) {
        PTTButtonSettingFragment target = (PTTButtonSettingFragment) instance;
        throw null;
    }
}

/*
 * ViewModelScope members injector for PTTButtonSettingFragment; inject casts its untyped target,
 * so any other type throws ClassCastException.
 */
package app.injection;

import app.di.members.ViewModelScope;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;

public final class PttButtonSettingInjector4
        implements ViewModelScope {
    @Override
    public final void inject(Object target) {
        PTTButtonSettingFragment obj = (PTTButtonSettingFragment) target;
        throw null;
    }
}

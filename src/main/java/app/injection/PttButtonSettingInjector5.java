/*
 * Members injector for PTTButtonSettingFragment: inject casts its argument, so passing any other
 * object type throws ClassCastException.
 */
package app.injection;

import app.di.members.ViewModelScope;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;

public final class PttButtonSettingInjector5 implements ViewModelScope {
    @Override
    public void inject(Object obj) {
        PTTButtonSettingFragment pttButtonSettingFragment = (PTTButtonSettingFragment) obj;
        throw null;
    }
}

/*
 * Implements ViewModelScope; inject casts the object it receives to PTTButtonSettingFragment, so
 * another type fails there.
 */
package app.injection;

import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;
import app.di.members.ViewModelScope;

public final class PttButtonSettingInjector2 implements ViewModelScope {

    @Override
    public final void inject(Object obj) {
        PTTButtonSettingFragment instance = (PTTButtonSettingFragment) obj;
        throw null;
    }
}

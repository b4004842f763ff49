/*
 * Implements ViewModelScope for PTTButtonSettingFragment; inject casts its argument, so a non-null
 * object of another type raises ClassCastException.
 */
package app.injection;

import app.di.members.ViewModelScope;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;

public final class PttButtonSettingFragmentInjector implements ViewModelScope {
    @Override
    public final void inject(Object obj) {
        PTTButtonSettingFragment fragment = (PTTButtonSettingFragment) obj;
        throw null;
    }
}

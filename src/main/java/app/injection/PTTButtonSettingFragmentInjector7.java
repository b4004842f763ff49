/*
 * Implements ViewModelScope's inject for PTTButtonSettingFragment, casting the argument so that
 * any other type raises ClassCastException.
 */
package app.injection;

import app.di.members.ViewModelScope;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;

public final class PTTButtonSettingFragmentInjector7 implements ViewModelScope {

    @Override
    public void inject(Object obj) {
        PTTButtonSettingFragment fragment = (PTTButtonSettingFragment) obj;
        throw null;
    }
}

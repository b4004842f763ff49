/*
 * Implements ViewModelScope's inject by casting its argument to PTTButtonSettingFragment, which
 * rejects other types with ClassCastException.
 */
package app.injection;

import app.di.members.ViewModelScope;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;

public final class PttButtonSettingFragmentInjector8 implements ViewModelScope {
    
    @Override
    public final void inject(Object instance) {
        PTTButtonSettingFragment fragment = (PTTButtonSettingFragment) instance;
    throw null;
  }
}

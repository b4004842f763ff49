/*
 * Member injector for PTTButtonSettingFragment; inject casts its argument, so another type throws
 * ClassCastException, and sets no fields.
 */
package app.injection;

import app.di.members.ViewModelScope;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;

public final class PttButtonSettingFragmentBinder implements ViewModelScope {
    @Override
    public final void inject(Object obj) {
        ((PTTButtonSettingFragment) obj).getClass();
        throw null;
    }
}

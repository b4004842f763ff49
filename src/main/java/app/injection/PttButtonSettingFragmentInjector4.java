/*
 * Implements ViewModelScope for PTTButtonSettingFragment; inject casts its Object target to that
 * fragment, so mismatched targets raise ClassCastException.
 */
package app.injection;

import app.di.members.ViewModelScope;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;

public final class PttButtonSettingFragmentInjector4 implements ViewModelScope {
    @Override
    public final void inject(Object target) {
        final PTTButtonSettingFragment subject = (PTTButtonSettingFragment) target;
        throw null;
    }
}

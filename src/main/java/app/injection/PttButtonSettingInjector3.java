/*
 * Implements ViewModelScope's inject for a PTTButtonSettingFragment; the cast throws
 * ClassCastException for any non-null argument of another type.
 */
package app.injection;

import app.di.members.ViewModelScope;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;

public final class PttButtonSettingInjector3 implements ViewModelScope {
    @Override
    public void inject(final Object o) {
        final PTTButtonSettingFragment pttButtonSettingFragment = (PTTButtonSettingFragment) o;
        throw null;
    }
}

/*
 * Implements ViewModelScope's inject for PTTButtonSettingFragment by casting the host; another
 * type fails with ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;

import app.di.members.ViewModelScope;

public final class PTTButtonSettingFragmentInjector6 implements ViewModelScope {
    @Override
    public final void inject(Object host) {
        final PTTButtonSettingFragment mInstance = ((PTTButtonSettingFragment)host);
        throw null;
    }
}

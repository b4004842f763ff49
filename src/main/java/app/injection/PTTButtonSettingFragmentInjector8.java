/*
 * Injector for PTTButtonSettingFragment holding no dependencies; inject casts its argument, so
 * other types raise ClassCastException.
 */
package app.injection;

import app.di.members.ViewModelScope;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;

public final class PTTButtonSettingFragmentInjector8 implements ViewModelScope {
    @Override
    public final void inject(Object fragment) {
        PTTButtonSettingFragment instance = ((PTTButtonSettingFragment) fragment);
        throw null;
    }
}

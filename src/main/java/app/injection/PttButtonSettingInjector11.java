/*
 * Casts the inject argument to PTTButtonSettingFragment, so any other non-null type throws
 * ClassCastException; no fragment field is set.
 */
package app.injection;

import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;
import app.di.members.ViewModelScope;

public final class PttButtonSettingInjector11 implements ViewModelScope
{
    @Override
    public final void inject(Object instance)
    {
        instance = (PTTButtonSettingFragment)instance;
        throw null;
    }
}

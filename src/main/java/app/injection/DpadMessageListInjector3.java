/*
 * Casts the inject argument to DpadMessageListFragment, so any other non-null type throws
 * ClassCastException; the injector keeps no state and sets no field.
 */
package app.injection;

import com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment;
import app.di.dpad.DpadMessageListFragmentMembersInjector;

public final class DpadMessageListInjector3
    implements DpadMessageListFragmentMembersInjector
{
    @Override
    public final void inject(Object factory)
    {
        factory = (DpadMessageListFragment)factory;
        throw null;
    }
}

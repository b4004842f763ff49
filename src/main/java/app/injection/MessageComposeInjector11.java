/*
 * Casts the inject argument to MessageComposeFragment, so any other non-null type throws
 * ClassCastException; no field is set.
 */
package app.injection;

import com.milalia.eptt.android.fragment.MessageComposeFragment;
import app.di.members.RouteScope;

public final class MessageComposeInjector11 implements RouteScope
{
    @Override
    public final void inject(Object instance)
    {
        instance = (MessageComposeFragment)instance;
        throw null;
    }
}

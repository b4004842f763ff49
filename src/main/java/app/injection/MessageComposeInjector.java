/*
 * Injector for MessageComposeFragment: inject casts its Object argument to that type, so other
 * types fail the cast.
 */
package app.injection;

import app.di.members.RouteScope;
import com.milalia.eptt.android.fragment.MessageComposeFragment;

public final class MessageComposeInjector implements RouteScope {

    @Override
    public void inject(final Object anObject) {
        MessageComposeFragment target = (MessageComposeFragment) anObject;
        throw null;
    }
}

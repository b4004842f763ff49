/*
 * Implements RouteScope for MessageComposeFragment: inject casts the object it gets to that
 * fragment type and fails on any other type.
 */
package app.injection;

import com.milalia.eptt.android.fragment.MessageComposeFragment;
import app.di.members.RouteScope;

public final class MessageComposeInjector2 implements RouteScope {

    @Override
    public final void inject(Object obj) {
        MessageComposeFragment instance = (MessageComposeFragment) obj;
        throw null;
    }
}

/*
 * Implements RouteScope for MessageComposeFragment; inject casts its argument to
 * MessageComposeFragment, so other non-null types throw ClassCastException.
 */
package app.injection;

import app.di.members.RouteScope;
import com.milalia.eptt.android.fragment.MessageComposeFragment;

public final class MessageComposeFragmentInjector5 implements RouteScope {

    @Override
    public final void inject(Object instance) {
        MessageComposeFragment fragment = (MessageComposeFragment) instance;
        throw null;
    }
}

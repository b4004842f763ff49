/*
 * Implements RouteScope; inject starts by casting its argument to MessageComposeFragment, so
 * passing any other type raises ClassCastException.
 */
package app.injection;

import app.di.members.RouteScope;

import com.milalia.eptt.android.fragment.MessageComposeFragment;

public final class MessageComposeMembersInjector implements RouteScope {
    @Override
    public final void inject(Object obj) {
        MessageComposeFragment messageComposeFragment = (MessageComposeFragment) obj;

        throw null;
    }
}

/*
 * Implements RouteScope's inject for MessageComposeFragment by casting the host; a host of another
 * type throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.MessageComposeFragment;

import app.di.members.RouteScope;

public final class MessageComposeFragmentInjector7 implements RouteScope {
    @Override
    public final void inject(Object host) {
        final MessageComposeFragment mInstance = ((MessageComposeFragment)host);
        throw null;
    }
}

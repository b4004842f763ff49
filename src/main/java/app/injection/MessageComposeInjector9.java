/*
 * Implements RouteScope's inject for MessageComposeFragment; the argument is cast to
 * MessageComposeFragment, so any other type throws ClassCastException.
 */
package app.injection;

import app.di.members.RouteScope;

import com.milalia.eptt.android.fragment.MessageComposeFragment;

public final class MessageComposeInjector9 implements RouteScope {
    @Override
    public final void inject(Object object) {
        MessageComposeFragment messageComposeFragment = (MessageComposeFragment)object;
        throw null;
    }
}

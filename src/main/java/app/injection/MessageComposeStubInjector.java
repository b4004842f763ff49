/*
 * Alternate members injector for MessageComposeFragment. inject casts its argument to that type
 * and assigns no fields.
 */
package app.injection;

import com.milalia.eptt.android.fragment.MessageComposeFragment;

import app.di.members.RouteScope;

public final class MessageComposeStubInjector implements RouteScope {
    @Override
    public final void inject(Object instance) {
        MessageComposeFragment target = (MessageComposeFragment) instance;
        throw null;
    }
}

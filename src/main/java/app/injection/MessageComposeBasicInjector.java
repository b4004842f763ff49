/*
 * Members injector for MessageComposeFragment with no dependencies. It has the same target and
 * RouteScope interface as MessageComposeInjector8, and inject casts its argument first.
 */
package app.injection;

import app.di.members.RouteScope;

import com.milalia.eptt.android.fragment.MessageComposeFragment;

public final class MessageComposeBasicInjector implements RouteScope {
    @Override
    public void inject(Object instance) {
        MessageComposeFragment fragment = (MessageComposeFragment) instance;
        throw null;
    }
}

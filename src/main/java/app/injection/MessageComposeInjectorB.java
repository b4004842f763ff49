/*
 * RouteScope injector for MessageComposeFragment. inject performs only the cast, then throws
 * NullPointerException, so nothing is injected.
 */
package app.injection;

import app.di.members.RouteScope;
import com.milalia.eptt.android.fragment.MessageComposeFragment;

/**
 * Injector for {@link MessageComposeFragment} instances.
 */
public final class MessageComposeInjectorB implements RouteScope {

    @Override
    public void inject(final Object object) {
        final MessageComposeFragment instance = (MessageComposeFragment) object;
        throw null;
    }
}

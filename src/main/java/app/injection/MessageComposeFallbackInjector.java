/*
 * Implements RouteScope; inject casts its argument to MessageComposeFragment and fails with a
 * ClassCastException for any other type.
 */
package app.injection;

import com.milalia.eptt.android.fragment.MessageComposeFragment;
import app.di.members.RouteScope;

public final class MessageComposeFallbackInjector implements RouteScope {

    @Override
    public final void inject(Object obj) {
        MessageComposeFragment instance = (MessageComposeFragment) obj;
        throw null;
    }
}

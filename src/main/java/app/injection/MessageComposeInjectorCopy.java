/*
 * Has the same inject body as MessageComposeInjector3, also under RouteScope; the cast rejects any
 * non-null argument that is not a MessageComposeFragment.
 */
package app.injection;

import app.di.members.RouteScope;
import com.milalia.eptt.android.fragment.MessageComposeFragment;

public final class MessageComposeInjectorCopy implements RouteScope {
    @Override
    public void inject(final Object o) {
        final MessageComposeFragment messageComposeFragment = (MessageComposeFragment) o;
        throw null;
    }
}

/*
 * Implements RouteScope's inject for a MessageComposeFragment; the cast throws ClassCastException
 * for any non-null argument of another type.
 */
package app.injection;

import app.di.members.RouteScope;
import com.milalia.eptt.android.fragment.MessageComposeFragment;

public final class MessageComposeInjector3 implements RouteScope {
    @Override
    public void inject(final Object o) {
        final MessageComposeFragment messageComposeFragment = (MessageComposeFragment) o;
        throw null;
    }
}

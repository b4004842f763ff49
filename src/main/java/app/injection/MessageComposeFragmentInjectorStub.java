/*
 * Casts the object handed to inject to MessageComposeFragment, so another type raises
 * ClassCastException; the method sets no field on it.
 */
package app.injection;

import app.di.members.RouteScope;
import com.milalia.eptt.android.fragment.MessageComposeFragment;

public final class MessageComposeFragmentInjectorStub implements RouteScope {

    @Override
    public final void inject(Object object) {
        MessageComposeFragment messageComposeFragment = (MessageComposeFragment)object;
        throw null;
    }
}

/*
 * Provides a RouteScope injector for MessageComposeFragment; inject casts its argument, so other
 * types throw ClassCastException.
 */
package app.injection;

import app.di.members.RouteScope;
import com.milalia.eptt.android.fragment.MessageComposeFragment;

public final class MessageComposeFragmentInjector4 implements RouteScope {

    @Override
    public void inject(Object instance) {
	MessageComposeFragment frag = (MessageComposeFragment) instance;
	throw null;
    }
}

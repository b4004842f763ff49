/*
 * Members injector for MessageComposeFragment with no fields; inject casts its argument, so other
 * types raise ClassCastException.
 */
package app.injection;

import app.di.members.RouteScope;
import com.milalia.eptt.android.fragment.MessageComposeFragment;

public final class MessageComposeFragmentInjector9 implements RouteScope {
    @Override
    public final void inject(Object fragment) {
        MessageComposeFragment instance = ((MessageComposeFragment) fragment);
        throw null;
    }
}

/*
 * Member injector for MessageComposeFragment; inject casts its argument, so another type throws
 * ClassCastException, and sets no fields.
 */
package app.injection;

import app.di.members.RouteScope;
import com.milalia.eptt.android.fragment.MessageComposeFragment;

public final class MessageComposeFragmentBinderTwo implements RouteScope {
    @Override
    public final void inject(Object obj) {
        ((MessageComposeFragment) obj).getClass();
        throw null;
    }
}

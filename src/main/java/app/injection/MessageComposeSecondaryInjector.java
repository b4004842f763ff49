/*
 * A second members injector for MessageComposeFragment. Its inject casts the argument exactly as
 * MessageComposeInjector4 does.
 */
package app.injection;

import app.di.members.RouteScope;
import com.milalia.eptt.android.fragment.MessageComposeFragment;

public final class MessageComposeSecondaryInjector implements RouteScope {
    @Override
    public void inject(Object obj) {
        MessageComposeFragment messageComposeFragment = (MessageComposeFragment) obj;
        throw null;
    }
}

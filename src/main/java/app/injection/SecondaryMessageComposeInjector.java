/*
 * A second RouteScope injector for MessageComposeFragment; inject casts its argument, so any other
 * type throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.MessageComposeFragment;

import app.di.members.RouteScope;

public final class SecondaryMessageComposeInjector implements RouteScope {
@Override
public final void inject(Object object) {
MessageComposeFragment fragment = (MessageComposeFragment) object;
throw null;
}
}

/*
 * inject casts to MessageComposeFragment and touches no fields; a null argument passes the cast, a
 * wrong type does not.
 */
package app.injection;

import com.milalia.eptt.android.fragment.MessageComposeFragment;

import app.di.members.RouteScope;

public final class MessageComposeInjector13 implements RouteScope {


    @Override
    public final void inject(Object fragment) {
        final MessageComposeFragment fragmentTypeElement = (MessageComposeFragment) fragment;
        throw null;
    }
}

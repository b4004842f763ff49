/*
 * Implements DpadMessageListFragmentMembersInjector for DpadMessageListFragment; inject casts its
 * argument to that fragment, throwing ClassCastException on any other non-null type.
 */
package app.injection;

import com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment;
import app.di.dpad.DpadMessageListFragmentMembersInjector;

public final class DpadMessageListFragmentInjector2 implements DpadMessageListFragmentMembersInjector {

    @Override
    public final void inject(Object instance) {
        DpadMessageListFragment fragment = (DpadMessageListFragment) instance;
        throw null;
    }

}

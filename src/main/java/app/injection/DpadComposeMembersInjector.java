/*
 * Implements DpadComposeFragmentMembersInjector by casting the object given to inject to
 * DpadComposeFragment.
 */
package app.injection;

import com.milalia.eptt.android.dpad.messaging.DpadComposeFragment;
import app.di.dpad.DpadComposeFragmentMembersInjector;

public final class DpadComposeMembersInjector implements DpadComposeFragmentMembersInjector {
    public DpadComposeMembersInjector() {
    }

    @Override
    public void inject(Object instance) {
        // Any other type throws ClassCastException here, while a null instance passes the cast.
        DpadComposeFragment target = (DpadComposeFragment)instance;
        throw null;
    }
}

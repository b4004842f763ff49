package app.injection;

import com.milalia.eptt.android.dpad.messaging.DpadComposeFragment;
import dpadinjection.DpadComposeFragmentMembersInjector;

/**
 * Member injector for DpadComposeFragment; it holds no dependencies.
 */
public final class DpadComposeMembersInjector implements DpadComposeFragmentMembersInjector {
    public DpadComposeMembersInjector() {
    }

    @Override
    public void injectMembers(Object instance) {
        DpadComposeFragment target = (DpadComposeFragment)instance;
        throw null;
    }
}

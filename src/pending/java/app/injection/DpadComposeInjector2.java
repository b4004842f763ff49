package app.injection;

import app.dpad.DpadComposeFragmentMembersInjector;
import com.milalia.eptt.android.dpad.messaging.DpadComposeFragment;

/**
 * Injects DpadComposeFragment; the cast requires exactly that type.
 */
public final class DpadComposeInjector2 implements DpadComposeFragmentMembersInjector {

    @Override
    public void injectMembers(Object fragment) {
        // Throws ClassCastException for any other object.
        DpadComposeFragment fragment2 = (DpadComposeFragment) fragment;
        throw null;
    }
}

/*
 * inject casts its target to DpadComposeFragment, so another type throws ClassCastException, then
 * throws NullPointerException through throw null.
 */
package app.injection;

import app.di.dpad.DpadComposeFragmentMembersInjector;
import com.milalia.eptt.android.dpad.messaging.DpadComposeFragment;

public final class DpadComposeMembersInjector2 implements DpadComposeFragmentMembersInjector {

    @Override
    public void inject(Object thisTarget) {
        DpadComposeFragment some = (DpadComposeFragment) thisTarget;
        throw null;
    }
}

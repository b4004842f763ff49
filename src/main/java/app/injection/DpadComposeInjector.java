/*
 * Injector for DpadComposeFragment with no fields: inject casts the received Object to
 * DpadComposeFragment, so any other type throws ClassCastException at that cast.
 */
package app.injection;

import com.milalia.eptt.android.dpad.messaging.DpadComposeFragment;
import app.di.dpad.DpadComposeFragmentMembersInjector;

public final class DpadComposeInjector implements DpadComposeFragmentMembersInjector {

    public DpadComposeInjector() {
    }

    @Override
    public void inject(final Object anObject) {
        DpadComposeFragment target = (DpadComposeFragment) anObject;
        throw null;
    }
}

/*
 * Casts the object handed to inject to DpadComposeFragment, so passing any other type raises
 * ClassCastException; the method assigns no field on the fragment.
 */
package app.injection;

import com.milalia.eptt.android.dpad.messaging.DpadComposeFragment;
import app.di.dpad.DpadComposeFragmentMembersInjector;

public final class DpadComposeFragmentInjectorStub implements DpadComposeFragmentMembersInjector {

    @Override
    public final void inject(Object object) {
        DpadComposeFragment dpadComposeFragment = (DpadComposeFragment)object;
        throw null;
    }
}

/*
 * Members injector for DpadComposeFragment: inject casts the object it receives, so passing any
 * other type throws ClassCastException at that cast.
 */
package app.injection;

import app.di.dpad.DpadComposeFragmentMembersInjector;
import com.milalia.eptt.android.dpad.messaging.DpadComposeFragment;

public final class DpadComposeInjector4 implements DpadComposeFragmentMembersInjector {
    @Override
    public void inject(Object obj) {
        DpadComposeFragment dpadComposeFragment = (DpadComposeFragment) obj;
        throw null;
    }
}

/*
 * Members injector for DpadActivationFragment: inject casts the object it receives, so passing any
 * other type throws ClassCastException at that cast.
 */
package app.injection;

import app.di.dpad.DpadActivationMembersInjection;
import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;

public final class DpadActivationInjector2 implements DpadActivationMembersInjection {
    @Override
    public void inject(Object obj) {
        DpadActivationFragment dpadActivationFragment = (DpadActivationFragment) obj;
        throw null;
    }
}

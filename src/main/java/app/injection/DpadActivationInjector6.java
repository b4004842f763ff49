/*
 * Members injector for DpadActivationFragment. inject first casts the passed object to that
 * fragment type, so an argument of any other type raises ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadActivationMembersInjection;
import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;

public final class DpadActivationInjector6 implements DpadActivationMembersInjection {
    @Override
    public void inject(Object instance) {
        DpadActivationFragment target = (DpadActivationFragment) instance;
        throw null;
    }
}

package app.injection;

import app.dpad.members.DpadActivationMembersInjection;
import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;

/**
 * Member injector for DpadActivationFragment; it takes no dependencies.
 */
public final class DpadActivationInjector6 implements DpadActivationMembersInjection {
    @Override
    public void a(Object instance) {
        // The cast throws ClassCastException for any other type.
        DpadActivationFragment target = (DpadActivationFragment) instance;
        // This method always raises NullPointerException and never returns.
        throw null;
    }
}

package app.injection;

import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;
import dpadinjectors.DpadActivationFragmentInjector;

/**
 * Injector for DpadActivationFragment. The cast fails for other types.
 */
public final class DpadActivationMembersInjector implements DpadActivationFragmentInjector {
    @Override
    public final void a(final Object o) {
        DpadActivationFragment dpadActivationFragment = (DpadActivationFragment) o;
        throw null;
    }
}

/*
 * Implements DpadActivationMembersInjection for DpadActivationFragment by casting the given object
 * to that type.
 */
package app.injection;

import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;
import app.di.dpad.DpadActivationMembersInjection;

@SuppressWarnings("ClassNameDiffersFromFileName")
public final class DpadActivationFragmentInjector12 implements DpadActivationMembersInjection {
    @Override
    public final void inject(Object instance) {
        // Objects of any other class fail here with ClassCastException, while null passes the
        // cast.
        DpadActivationFragment target = (DpadActivationFragment) instance;
        throw null;
    }
}

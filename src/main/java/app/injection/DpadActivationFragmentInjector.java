/*
 * Implements DpadActivationMembersInjection for DpadActivationFragment; inject casts its argument,
 * so a non-null object of another type raises ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadActivationMembersInjection;
import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;

public final class DpadActivationFragmentInjector implements DpadActivationMembersInjection {
    @Override
    public final void inject(Object obj) {
        DpadActivationFragment fragment = (DpadActivationFragment) obj;
        throw null;
    }
}

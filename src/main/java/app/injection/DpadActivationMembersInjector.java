/*
 * Implements DpadActivationMembersInjection; inject starts by casting its argument to
 * DpadActivationFragment, so passing any other type raises ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadActivationMembersInjection;

import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;

public final class DpadActivationMembersInjector implements DpadActivationMembersInjection {
    @Override
    public final void inject(final Object o) {
        DpadActivationFragment dpadActivationFragment = (DpadActivationFragment) o;
        throw null;
    }
}

/*
 * TaskScope inject for ActivationFragment, whose cast rejects any other argument type with
 * ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ActivationFragment;
import app.di.members.TaskScope;

public final class ActivationInjector5 implements TaskScope {

    @Override
    public final void inject(Object instance) {
        ActivationFragment fragment = (ActivationFragment) instance;
        throw null;
    }
}

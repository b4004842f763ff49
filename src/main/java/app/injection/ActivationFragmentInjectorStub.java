/*
 * Casts the object handed to inject to ActivationFragment, so a different type raises
 * ClassCastException; no field of the fragment is set.
 */
package app.injection;

import app.di.members.TaskScope;
import com.milalia.eptt.android.fragment.ActivationFragment;

public final class ActivationFragmentInjectorStub implements TaskScope {

    @Override
    public final void inject(Object object) {
        ActivationFragment activationFragment = (ActivationFragment)object;
        throw null;
    }
}

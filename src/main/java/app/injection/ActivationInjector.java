/*
 * Members injector for ActivationFragment: inject casts its argument, so any other object type
 * throws ClassCastException.
 */
package app.injection;

import app.di.members.TaskScope;
import com.milalia.eptt.android.fragment.ActivationFragment;

public final class ActivationInjector implements TaskScope {
    @Override
    public void inject(Object obj) {
        ActivationFragment activationFragment = (ActivationFragment) obj;
        throw null;
    }
}

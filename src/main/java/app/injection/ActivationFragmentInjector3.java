/*
 * TaskScope member injector that casts its argument to ActivationFragment; a non-null object of
 * another type throws ClassCastException.
 */
package app.injection;

import app.di.members.TaskScope;

import com.milalia.eptt.android.fragment.ActivationFragment;

public final class ActivationFragmentInjector3 implements TaskScope {

    @Override
    public final void inject(Object o) {
        ActivationFragment fragment = (ActivationFragment) o;
        throw null;
    }
}

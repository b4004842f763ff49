/*
 * Implements TaskScope's inject for ActivationFragment by casting its argument; an argument of
 * another class raises ClassCastException.
 */
package app.injection;

import app.di.members.TaskScope;
import com.milalia.eptt.android.fragment.ActivationFragment;

public final class ActivationFragmentInjector18 implements TaskScope {

    @Override
    public void inject(Object obj) {
        ActivationFragment fragment = (ActivationFragment) obj;
        throw null;
    }
}

/*
 * Implements TaskScope's inject by casting its argument to ActivationFragment; null passes the
 * cast, any other type throws ClassCastException.
 */
package app.injection;

import app.di.members.TaskScope;
import com.milalia.eptt.android.fragment.ActivationFragment;

public final class ActivationFragmentInjector16 implements TaskScope {
    
    @Override
    public final void inject(Object instance) {
        ActivationFragment fragment = (ActivationFragment) instance;
    throw null;
  }
}

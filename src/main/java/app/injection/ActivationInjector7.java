/*
 * TaskScope members injector for ActivationFragment; inject casts its argument first, so passing
 * any other type raises ClassCastException.
 */
package app.injection;

import app.di.members.TaskScope;
import com.milalia.eptt.android.fragment.ActivationFragment;

public final class ActivationInjector7 implements TaskScope {
    @Override
    public final void inject(Object obj) {
        ActivationFragment instance = (ActivationFragment) obj;
        throw null;
    }
}

/*
 * Serves as the TaskScope injector for ActivationFragment; inject casts its argument, throwing
 * ClassCastException for any other type.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ActivationFragment;

import app.di.members.TaskScope;

public final class ActivationInjector2 implements TaskScope {
@Override
public final void inject(Object object) {
ActivationFragment fragment = (ActivationFragment) object;
throw null;
}
}

/*
 * A second ConfigScope injector for ActFragment; inject casts its untyped target and fails with
 * ClassCastException on any other type.
 */
package app.injection;

import app.di.members.ConfigScope;
import com.milalia.eptt.android.fragment.ActFragment;

public final class ActFragmentStubInjector
        implements ConfigScope {
    @Override
    public final void inject(Object target) {
        ActFragment obj = (ActFragment) target;
        throw null;
    }
}

/*
 * ConfigScope members injector for ActFragment; inject casts its untyped target, so any other type
 * throws ClassCastException.
 */
package app.injection;

import app.di.members.ConfigScope;
import com.milalia.eptt.android.fragment.ActFragment;

public final class ActFragmentInjector2 implements ConfigScope {
    @Override
    public final void inject(Object target) {
        ActFragment obj = (ActFragment) target;
        throw null;
    }
}

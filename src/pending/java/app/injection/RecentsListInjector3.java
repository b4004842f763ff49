/*
 * Casts the argument to RecentsListFragment, calls buildBindings on the
 * ComponentBindingMapProvider delegate without keeping anything, then throws NullPointerException.
 */
package app.injection;

import app.di.members.SessionScope;
import com.milalia.eptt.android.fragment.RecentsListFragment;

/**
 * Injector for {@link RecentsListFragment} instances.
 */
public final class RecentsListInjector3 implements SessionScope {

    public final ComponentBindingMapProvider delegate;

    public RecentsListInjector3(AppComponent component, ComponentBindingMapProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public void inject(final Object object) {
        final RecentsListFragment instance = (RecentsListFragment) object;
        // An exception from the delegate call escapes here, before the NullPointerException below.
        delegate.buildBindings();
        throw null;
    }
}

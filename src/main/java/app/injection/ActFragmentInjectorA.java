/*
 * Casts the argument to ActFragment for ConfigScope injection, then throws NullPointerException,
 * so inject never assigns a field.
 */
package app.injection;

import app.di.members.ConfigScope;

import com.milalia.eptt.android.fragment.ActFragment;

/**
 * Injector for {@link ActFragment} instances.
 */
public final class ActFragmentInjectorA implements ConfigScope {

    @Override
    public void inject(final Object object) {
        final ActFragment instance = (ActFragment) object;
        throw null;
    }
}

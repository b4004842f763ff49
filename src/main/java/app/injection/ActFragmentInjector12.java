/*
 * A ConfigScope inject for ActFragment that casts the host, throwing ClassCastException when given
 * any other type.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ActFragment;

import app.di.members.ConfigScope;

public final class ActFragmentInjector12 implements ConfigScope {
    @Override
    public final void inject(Object host) {
        final ActFragment mInstance = ((ActFragment)host);
        throw null;
    }
}

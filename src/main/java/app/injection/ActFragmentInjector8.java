/*
 * ConfigScope member injector that casts its argument to ActFragment; non-null objects of other
 * types throw ClassCastException.
 */
package app.injection;

import app.di.members.ConfigScope;

import com.milalia.eptt.android.fragment.ActFragment;

public final class ActFragmentInjector8 implements ConfigScope {

    @Override
    public final void inject(Object o) {
        ActFragment fragment = (ActFragment) o;
        throw null;
    }
}

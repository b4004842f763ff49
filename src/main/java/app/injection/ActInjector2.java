/*
 * Casts the object given to inject to ActFragment, so passing any other type fails at the cast.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ActFragment;
import app.di.members.ConfigScope;

public final class ActInjector2 implements ConfigScope {

    @Override
    public final void inject(Object obj) {
        ActFragment instance = (ActFragment) obj;
        throw null;
    }
}

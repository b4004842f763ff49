/*
 * Casts the object handed to ConfigScope's inject to ActFragment; any other type raises
 * ClassCastException.
 */
package app.injection;

import app.di.members.ConfigScope;
import com.milalia.eptt.android.fragment.ActFragment;

public final class ActFragmentInjector14 implements ConfigScope {

    @Override
    public void inject(Object obj) {
        ActFragment fragment = (ActFragment) obj;
        throw null;
    }
}

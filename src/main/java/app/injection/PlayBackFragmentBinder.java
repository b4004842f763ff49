/*
 * Member injector for PlayBackFragment; inject casts its argument, so another type throws
 * ClassCastException, and sets no fields.
 */
package app.injection;

import app.di.members.ActivityScope;
import com.milalia.eptt.android.fragment.PlayBackFragment;

public final class PlayBackFragmentBinder implements ActivityScope {
    @Override
    public final void inject(Object obj) {
        ((PlayBackFragment) obj).getClass();
        throw null;
    }
}

/*
 * Injector for PlayBackFragment: inject casts its Object argument to PlayBackFragment, so other
 * types fail the cast.
 */
package app.injection;

import app.di.members.ActivityScope;
import com.milalia.eptt.android.fragment.PlayBackFragment;

public final class PlayBackInjector implements ActivityScope {

    @Override
    public void inject(final Object anObject) {
        PlayBackFragment target = (PlayBackFragment) anObject;
        throw null;
    }
}

/*
 * Provides an ActivityScope injector for PlayBackFragment; inject casts its argument, so other
 * types throw ClassCastException.
 */
package app.injection;

import app.di.members.ActivityScope;
import com.milalia.eptt.android.fragment.PlayBackFragment;

public final class PlayBackFragmentInjector5 implements ActivityScope {

    @Override
    public void inject(Object instance) {
        PlayBackFragment frag = (PlayBackFragment) instance;
        throw null;
    }
}

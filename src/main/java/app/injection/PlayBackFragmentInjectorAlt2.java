/*
 * Another ActivityScope injector for PlayBackFragment, with the same cast as
 * PlayBackFragmentInjector5, so other types throw ClassCastException.
 */
package app.injection;

import app.di.members.ActivityScope;
import com.milalia.eptt.android.fragment.PlayBackFragment;

public final class PlayBackFragmentInjectorAlt2 implements ActivityScope {

    @Override
    public void inject(Object instance) {
        PlayBackFragment frag = (PlayBackFragment) instance;
        throw null;
    }

}

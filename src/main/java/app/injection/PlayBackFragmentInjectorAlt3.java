/*
 * Same contract as PlayBackFragmentInjector6: an ActivityScope injector whose inject casts its
 * argument to PlayBackFragment before anything else.
 */
package app.injection;

import app.di.members.ActivityScope;
import com.milalia.eptt.android.fragment.PlayBackFragment;

public final class PlayBackFragmentInjectorAlt3 implements ActivityScope {

    @Override
    public final void inject(Object instance) {
        PlayBackFragment fragment = (PlayBackFragment) instance;
        throw null;
    }

}

/*
 * An ActivityScope inject for PlayBackFragment; it casts the host, and any other type throws
 * ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.PlayBackFragment;

import app.di.members.ActivityScope;

public final class PlayBackFragmentInjector8 implements ActivityScope {
    @Override
    public final void inject(Object host) {
        final PlayBackFragment mInstance = ((PlayBackFragment)host);
        throw null;
    }
}

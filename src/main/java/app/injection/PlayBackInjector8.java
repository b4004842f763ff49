/*
 * Members injector for PlayBackFragment under ActivityScope. inject casts its argument, so other
 * types throw ClassCastException.
 */
package app.injection;

import app.di.members.ActivityScope;

import com.milalia.eptt.android.fragment.PlayBackFragment;

public final class PlayBackInjector8 implements ActivityScope {
    @Override
    public void inject(Object instance) {
        PlayBackFragment fragment = (PlayBackFragment) instance;
        throw null;
    }
}

/*
 * Implements ActivityScope's inject for PlayBackFragment; the argument is cast to
 * PlayBackFragment, so any other type throws ClassCastException.
 */
package app.injection;

import app.di.members.ActivityScope;

import com.milalia.eptt.android.fragment.PlayBackFragment;

public final class PlayBackInjector9 implements ActivityScope {
    @Override
    public final void inject(Object object) {
        PlayBackFragment playBackFragment = (PlayBackFragment)object;
        throw null;
    }
}

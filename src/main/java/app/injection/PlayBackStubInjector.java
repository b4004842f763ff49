/*
 * Alternate members injector for PlayBackFragment. inject casts its argument to that type and
 * assigns no fields.
 */
package app.injection;

import com.milalia.eptt.android.fragment.PlayBackFragment;

import app.di.members.ActivityScope;

public final class PlayBackStubInjector implements ActivityScope {
    @Override
    public final void inject(Object instance) {
        PlayBackFragment target = (PlayBackFragment) instance;
        throw null;
    }
}

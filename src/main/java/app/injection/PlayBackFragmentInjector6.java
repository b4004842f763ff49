/*
 * Implements ActivityScope for PlayBackFragment; inject casts its argument to PlayBackFragment,
 * rejecting other non-null types with ClassCastException.
 */
package app.injection;

import app.di.members.ActivityScope;
import com.milalia.eptt.android.fragment.PlayBackFragment;

public final class PlayBackFragmentInjector6 implements ActivityScope {

    @Override
    public final void inject(Object instance) {
        PlayBackFragment fragment = (PlayBackFragment) instance;
        throw null;
    }
}

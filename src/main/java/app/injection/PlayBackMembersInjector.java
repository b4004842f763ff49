/*
 * Implements ActivityScope; inject starts by casting its argument to PlayBackFragment, so any
 * other type raises ClassCastException.
 */
package app.injection;

import app.di.members.ActivityScope;

import com.milalia.eptt.android.fragment.PlayBackFragment;

public final class PlayBackMembersInjector implements ActivityScope {
    @Override
    public final void inject(Object obj) {
        PlayBackFragment playBackFragment = (PlayBackFragment) obj;

        throw null;
    }
}

/*
 * inject casts its argument to PlayBackFragment, which rejects other types with
 * ClassCastException; no fields are set.
 */
package app.injection;

import com.milalia.eptt.android.fragment.PlayBackFragment;

import app.di.members.ActivityScope;

public final class PlayBackInjector13 implements ActivityScope {


    @Override
    public final void inject(Object fragment) {
        final PlayBackFragment fragmentTypeElement = (PlayBackFragment) fragment;
        throw null;
    }

}

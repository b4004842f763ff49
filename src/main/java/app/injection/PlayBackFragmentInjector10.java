/*
 * Members injector for PlayBackFragment with no stored state; inject casts its argument, so other
 * types raise ClassCastException.
 */
package app.injection;

import app.di.members.ActivityScope;
import com.milalia.eptt.android.fragment.PlayBackFragment;

public final class PlayBackFragmentInjector10 implements ActivityScope {
    @Override
    public final void inject(Object fragment) {
        PlayBackFragment instance = ((PlayBackFragment) fragment);
        throw null;
    }
}

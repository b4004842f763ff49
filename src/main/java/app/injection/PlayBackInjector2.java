/*
 * Implements ActivityScope; inject casts its argument to PlayBackFragment, and any other type
 * fails that cast.
 */
package app.injection;

import com.milalia.eptt.android.fragment.PlayBackFragment;
import app.di.members.ActivityScope;

public final class PlayBackInjector2 implements ActivityScope {

    @Override
    public final void inject(Object obj) {
        PlayBackFragment instance = (PlayBackFragment) obj;
        throw null;
    }
}

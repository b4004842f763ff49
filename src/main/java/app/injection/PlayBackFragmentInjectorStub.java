/*
 * Casts the object handed to inject to PlayBackFragment, so another type raises
 * ClassCastException; no field is set.
 */
package app.injection;

import app.di.members.ActivityScope;
import com.milalia.eptt.android.fragment.PlayBackFragment;

public final class PlayBackFragmentInjectorStub implements ActivityScope {

    @Override
    public final void inject(Object object) {
        PlayBackFragment playBackFragment = (PlayBackFragment)object;
        throw null;
    }
}

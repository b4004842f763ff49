/*
 * Members injector for PlayBackFragment: inject casts its argument, so any other object type
 * throws ClassCastException.
 */
package app.injection;

import app.di.members.ActivityScope;
import com.milalia.eptt.android.fragment.PlayBackFragment;

public final class PlayBackInjector4 implements ActivityScope {
    @Override
    public void inject(Object obj) {
        PlayBackFragment playBackFragment = (PlayBackFragment) obj;
        throw null;
    }
}

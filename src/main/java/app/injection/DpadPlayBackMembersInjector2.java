/*
 * Implements DpadPlayBackMembersInjection by casting the object given to inject to
 * DpadPlayBackFragment.
 */
package app.injection;

import com.milalia.eptt.android.dpad.playback.DpadPlayBackFragment;
import app.di.dpad.DpadPlayBackMembersInjection;

public final class DpadPlayBackMembersInjector2 implements DpadPlayBackMembersInjection {
    public DpadPlayBackMembersInjector2() {
    }

    @Override
    public void inject(Object instance) {
        // Any other type throws ClassCastException here, while a null instance passes the cast.
        DpadPlayBackFragment target = (DpadPlayBackFragment)instance;
        throw null;
    }
}

/*
 * Implements inject for DpadPlayBackFragment; the argument is cast to that type, so any other
 * non-null object fails with ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadPlayBackMembersInjection;
import com.milalia.eptt.android.dpad.playback.DpadPlayBackFragment;

public final class DpadPlayBackFragmentInjector5 implements DpadPlayBackMembersInjection {
    @Override
    public final void inject(Object instance) {
        DpadPlayBackFragment fragment = (DpadPlayBackFragment) instance;
        throw null;
    }
}

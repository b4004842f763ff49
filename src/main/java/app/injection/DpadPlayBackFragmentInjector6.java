/*
 * Implements DpadPlayBackMembersInjection; inject casts its argument to DpadPlayBackFragment, so
 * another type throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.playback.DpadPlayBackFragment;
import app.di.dpad.DpadPlayBackMembersInjection;

public final class DpadPlayBackFragmentInjector6 implements DpadPlayBackMembersInjection {

    @Override
    public void inject(Object instance) {
        DpadPlayBackFragment frag = (DpadPlayBackFragment) instance;
        throw null;
    }
}

/*
 * Implements DpadPlayBackMembersInjection for DpadPlayBackFragment; inject first casts the Object
 * it receives, so another type fails with ClassCastException immediately.
 */
package app.injection;

import com.milalia.eptt.android.dpad.playback.DpadPlayBackFragment;
import app.di.dpad.DpadPlayBackMembersInjection;

public final class DpadPlayBackFragmentInjector2 implements DpadPlayBackMembersInjection {

    @Override
    public final void inject(Object instance) {
        DpadPlayBackFragment fragment = (DpadPlayBackFragment) instance;
        throw null;
    }
}

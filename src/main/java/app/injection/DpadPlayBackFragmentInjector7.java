/*
 * Implements DpadPlayBackMembersInjection for DpadPlayBackFragment; inject casts its argument to
 * DpadPlayBackFragment, failing with ClassCastException for other non-null types.
 */
package app.injection;

import com.milalia.eptt.android.dpad.playback.DpadPlayBackFragment;
import app.di.dpad.DpadPlayBackMembersInjection;

public final class DpadPlayBackFragmentInjector7 implements DpadPlayBackMembersInjection {

    @Override
    public final void inject(Object instance) {
        DpadPlayBackFragment fragment = (DpadPlayBackFragment) instance;
        throw null;
    }
}

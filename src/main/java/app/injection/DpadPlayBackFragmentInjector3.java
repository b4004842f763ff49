/*
 * Playback-fragment members injector: inject casts target to DpadPlayBackFragment, and a target of
 * any other class ends in ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadPlayBackMembersInjection;
import com.milalia.eptt.android.dpad.playback.DpadPlayBackFragment;

public final class DpadPlayBackFragmentInjector3 implements DpadPlayBackMembersInjection {

    @Override
    public final void inject(Object target) {
        final DpadPlayBackFragment subject = (DpadPlayBackFragment) target;
        throw null;
    }
}

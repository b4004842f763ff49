/*
 * Injector for DpadPlayBackFragment that DpadPlayBackInjector returns for variant 0. inject casts
 * its Object argument to DpadPlayBackFragment, so other types fail.
 */
package app.injection;

import com.milalia.eptt.android.dpad.playback.DpadPlayBackFragment;
import app.di.dpad.DpadPlayBackMembersInjection;

public final class DpadPlayBackAltInjector implements DpadPlayBackMembersInjection {

    public DpadPlayBackAltInjector() {
    }

    @Override
    public void inject(final Object anObject) {
        DpadPlayBackFragment target = (DpadPlayBackFragment) anObject;
        throw null;
    }
}

/*
 * Members injector for DpadPlayBackFragment: inject casts the object it receives, so any other
 * type throws ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadPlayBackMembersInjection;
import com.milalia.eptt.android.dpad.playback.DpadPlayBackFragment;

public final class DpadPlayBackInjector3 implements DpadPlayBackMembersInjection {
    @Override
    public void inject(Object obj) {
        DpadPlayBackFragment dpadPlayBackFragment = (DpadPlayBackFragment) obj;
        throw null;
    }
}

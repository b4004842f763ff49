/*
 * Members injector for DpadPlayBackFragment through DpadPlayBackMembersInjection; inject casts its
 * untyped target, so another type throws ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadPlayBackMembersInjection;
import com.milalia.eptt.android.dpad.playback.DpadPlayBackFragment;

public final class DpadPlayBackInjector2 implements DpadPlayBackMembersInjection {
    @Override
    public final void inject(Object target) {
        DpadPlayBackFragment obj = (DpadPlayBackFragment) target;
        throw null;
    }
}

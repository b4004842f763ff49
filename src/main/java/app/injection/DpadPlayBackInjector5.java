/*
 * Members injector for DpadPlayBackFragment. inject casts its argument to that type, so any other
 * object fails with ClassCastException, and it assigns no fields.
 */
package app.injection;

import com.milalia.eptt.android.dpad.playback.DpadPlayBackFragment;

import app.di.dpad.DpadPlayBackMembersInjection;

public final class DpadPlayBackInjector5 implements DpadPlayBackMembersInjection {
    @Override
    public final void inject(Object instance) {
        DpadPlayBackFragment target = (DpadPlayBackFragment) instance;
        throw null;
    }
}

/*
 * Members injector for DpadPlayBackFragment. inject casts its Object argument, so any other type
 * throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.playback.DpadPlayBackFragment;

import app.di.dpad.DpadPlayBackMembersInjection;

public final class DpadPlayBackInjector6 implements DpadPlayBackMembersInjection {
    @Override
    public void inject(Object instance) {
        DpadPlayBackFragment fragment = (DpadPlayBackFragment) instance;
        throw null;
    }
}

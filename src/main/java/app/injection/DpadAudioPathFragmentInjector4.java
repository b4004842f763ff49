/*
 * Members injector for DpadAudioPathFragment with no dependencies, returned by
 * AudioPathInjectorFactory for selector 0. inject casts its argument and throws ClassCastException
 * on other types.
 */
package app.injection;

import com.milalia.eptt.android.dpad.audiopath.DpadAudioPathFragment;

import app.di.dpad.DpadAudioPathFragmentMembersInjector;

public final class DpadAudioPathFragmentInjector4 implements DpadAudioPathFragmentMembersInjector {
    @Override
    public void inject(Object instance) {
        DpadAudioPathFragment fragment = (DpadAudioPathFragment) instance;
        throw null;
    }
}

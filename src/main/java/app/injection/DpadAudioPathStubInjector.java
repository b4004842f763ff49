/*
 * Members injector for DpadAudioPathFragment with no dependencies, returned by
 * AudioPathInjectorFactory for selector 17. inject casts its argument first.
 */
package app.injection;

import com.milalia.eptt.android.dpad.audiopath.DpadAudioPathFragment;

import app.di.dpad.DpadAudioPathFragmentMembersInjector;

public final class DpadAudioPathStubInjector implements DpadAudioPathFragmentMembersInjector {
    @Override
    public void inject(Object instance) {
        DpadAudioPathFragment fragment = (DpadAudioPathFragment) instance;
        throw null;
    }
}

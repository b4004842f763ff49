/*
 * Implements inject for DpadAudioPathFragmentMembersInjector by casting the supplied object to
 * DpadAudioPathFragment, so an object of another class throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.audiopath.DpadAudioPathFragment;

import app.di.dpad.DpadAudioPathFragmentMembersInjector;

public final class DpadAudioPathFragmentInjector3 implements DpadAudioPathFragmentMembersInjector {
    @Override
    public final void inject(java.lang.Object instance) {
        final DpadAudioPathFragment self = (DpadAudioPathFragment) instance;
        throw null;
    }
}

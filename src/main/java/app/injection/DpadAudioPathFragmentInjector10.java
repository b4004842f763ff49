/*
 * Members injector for DpadAudioPathFragment through DpadAudioPathFragmentMembersInjector; inject
 * first casts the received object to DpadAudioPathFragment, so any other type throws
 * ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadAudioPathFragmentMembersInjector;

import com.milalia.eptt.android.dpad.audiopath.DpadAudioPathFragment;

public final class DpadAudioPathFragmentInjector10
        implements DpadAudioPathFragmentMembersInjector {

    @Override
    public final void inject(Object obj) {
        DpadAudioPathFragment fragment = (DpadAudioPathFragment) obj;
        throw null;
    }
}

/*
 * Implements DpadAudioPathFragmentMembersInjector for DpadAudioPathFragment. inject first casts
 * its Object argument, so an instance of any other type throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.audiopath.DpadAudioPathFragment;
import app.di.dpad.DpadAudioPathFragmentMembersInjector;

public final class DpadAudioPathMembersInjectorImpl implements DpadAudioPathFragmentMembersInjector {

    public DpadAudioPathMembersInjectorImpl() {}

    @Override
    public void inject(Object instance) {
        DpadAudioPathFragment fragment = (DpadAudioPathFragment) instance;
        throw null;
    }

}

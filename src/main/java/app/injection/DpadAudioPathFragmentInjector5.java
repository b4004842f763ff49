/*
 * Implements DpadAudioPathFragmentMembersInjector; inject casts its argument to
 * DpadAudioPathFragment, so any other type throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.audiopath.DpadAudioPathFragment;
import app.di.dpad.DpadAudioPathFragmentMembersInjector;

public final class DpadAudioPathFragmentInjector5 implements DpadAudioPathFragmentMembersInjector {
    @Override
    public void inject(Object instance) {
        DpadAudioPathFragment frag = (DpadAudioPathFragment) instance;
        throw null;
    }
}

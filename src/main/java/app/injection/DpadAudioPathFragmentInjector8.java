/*
 * DpadAudioPathFragmentMembersInjector for DpadAudioPathFragment: inject casts its argument to
 * DpadAudioPathFragment, so any other type raises ClassCastException.
 */
package app.injection;

import app.di.dpad.DpadAudioPathFragmentMembersInjector;
import com.milalia.eptt.android.dpad.audiopath.DpadAudioPathFragment;

public final class DpadAudioPathFragmentInjector8 implements DpadAudioPathFragmentMembersInjector {
    @Override
    public final void inject(Object instance) {
        DpadAudioPathFragment fragment = (DpadAudioPathFragment) instance;
        throw null;
    }
}

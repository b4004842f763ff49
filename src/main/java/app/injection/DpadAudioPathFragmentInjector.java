/*
 * Implements DpadAudioPathFragmentMembersInjector for DpadAudioPathFragment; inject casts its
 * Object argument first, so any other type raises ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.audiopath.DpadAudioPathFragment;
import app.di.dpad.DpadAudioPathFragmentMembersInjector;

public final class DpadAudioPathFragmentInjector implements DpadAudioPathFragmentMembersInjector {

    @Override
    public final void inject(Object instance) {
        DpadAudioPathFragment fragment = (DpadAudioPathFragment) instance;
        throw null;
    }

}

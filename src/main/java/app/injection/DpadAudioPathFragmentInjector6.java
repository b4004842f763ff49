/*
 * Implements DpadAudioPathFragmentMembersInjector for DpadAudioPathFragment; inject starts by
 * casting its argument, so any other non-null type throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.audiopath.DpadAudioPathFragment;
import app.di.dpad.DpadAudioPathFragmentMembersInjector;

public final class DpadAudioPathFragmentInjector6 implements DpadAudioPathFragmentMembersInjector {

    @Override
    public final void inject(Object instance) {
        DpadAudioPathFragment fragment = (DpadAudioPathFragment) instance;
        throw null;
    }
}

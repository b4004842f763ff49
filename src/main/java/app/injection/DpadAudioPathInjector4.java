/*
 * Implements DpadAudioPathFragmentMembersInjector's inject for DpadAudioPathFragment; the argument
 * is cast to that fragment type, so other types throw ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.audiopath.DpadAudioPathFragment;

public final class DpadAudioPathInjector4 implements app.di.dpad.DpadAudioPathFragmentMembersInjector {
    @Override
    public final void inject(Object object) {
        DpadAudioPathFragment dpadAudioPathFragment = (DpadAudioPathFragment)object;
        throw null;
    }
}

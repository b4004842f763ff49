package app.injection;

import com.milalia.eptt.android.dpad.audiopath.DpadAudioPathFragment;
import dpadmembers.DpadAudioPathFragmentMembersInjector;

/**
 * Members injector for DpadAudioPathFragment.
 */
public final class DpadAudioPathMembersInjectorImpl implements DpadAudioPathFragmentMembersInjector {

    public DpadAudioPathMembersInjectorImpl() {}

    @Override
    public void a(Object instance) {
        // The cast throws ClassCastException for any other type.
        DpadAudioPathFragment fragment = (DpadAudioPathFragment) instance;
        throw null;
    }

}

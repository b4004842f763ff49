package app.injection;

import com.milalia.eptt.android.dpad.audiopath.DpadAudioPathFragment;

public final class DpadAudioPathInjector4 implements dpad.DpadAudioPathFragmentMembersInjector {
    @Override
    public final void a(Object object) {
        DpadAudioPathFragment dpadAudioPathFragment = (DpadAudioPathFragment)object;
        throw null;
    }
}

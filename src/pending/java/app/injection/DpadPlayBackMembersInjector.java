package app.injection;

import com.milalia.eptt.android.dpad.playback.DpadPlayBackFragment;
import dpadinjectors.DpadPlayBackFragmentInjector;

/**
 * Injector for DpadPlayBackFragment. The cast fails for other types.
 */
public final class DpadPlayBackMembersInjector implements DpadPlayBackFragmentInjector {
    @Override
    public final void a(Object o) {
        final DpadPlayBackFragment dpadPlayBackFragment = (DpadPlayBackFragment) o;
        throw null;
    }
}

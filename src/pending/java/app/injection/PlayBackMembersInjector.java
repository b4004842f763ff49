package app.injection;

import com.milalia.eptt.android.fragment.PlayBackFragment;
import injectors.PlayBackFragmentInjector;

/**
 * Injector for PlayBackFragment. The cast fails for other types.
 */
public final class PlayBackMembersInjector implements PlayBackFragmentInjector {
    @Override
    public final void a(Object obj) {
        PlayBackFragment playBackFragment = (PlayBackFragment) obj;

        throw null;
    }
}

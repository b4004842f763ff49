package app.injection;

import com.milalia.eptt.android.fragment.ActFragment;
import injectors.ActFragmentInjector;

/**
 * Injector for ActFragment. The cast fails for other types.
 */
public final class ActMembersInjector implements ActFragmentInjector {
    @Override
    public final void a(Object obj) {
        ActFragment actFragment = (ActFragment) obj;

        throw null;
    }
}

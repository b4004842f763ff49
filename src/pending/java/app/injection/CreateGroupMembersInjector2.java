package app.injection;

import com.milalia.eptt.android.fragment.CreateGroupFragment;
import injectors.CreateGroupFragmentInjector;

/**
 * Injector for CreateGroupFragment. The cast fails for other types.
 */
public final class CreateGroupMembersInjector2 implements CreateGroupFragmentInjector {
    @Override
    public final void a(Object obj) {
        CreateGroupFragment fragment = (CreateGroupFragment) obj;

        throw null;
    }
}

package app.injection;

import com.milalia.eptt.android.fragment.AboutFragment;
import injectors.AboutFragmentInjector;

/**
 * Injector for AboutFragment. The cast fails for other types.
 */
public final class AboutMembersInjector implements AboutFragmentInjector {
    @Override
    public final void a(Object obj) {
        AboutFragment aboutFragment = (AboutFragment) obj;

        throw null;
    }
}

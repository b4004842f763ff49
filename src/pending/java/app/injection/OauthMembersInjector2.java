package app.injection;

import com.milalia.eptt.android.fragment.OauthFragment;
import injectors.OauthFragmentInjector;

/**
 * Injector for OauthFragment. The cast fails for other types.
 */
public final class OauthMembersInjector2 implements OauthFragmentInjector {
    @Override
    public final void a(Object obj) {
        OauthFragment oauthFragment = (OauthFragment) obj;

        throw null;
    }
}

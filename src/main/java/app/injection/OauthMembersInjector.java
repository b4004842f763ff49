/*
 * Implements ModelScope's inject for OauthFragment: the object is cast to that type and handed to
 * a private injection method.
 */
package app.injection;

import com.milalia.eptt.android.fragment.OauthFragment;
import app.di.members.ModelScope;

public final class OauthMembersInjector implements ModelScope {
    @Override
    public final void inject(Object instance) {
        injectOauthFragment((OauthFragment) instance);
    }

    private OauthFragment injectOauthFragment(OauthFragment instance) {
        throw null;
    }
}

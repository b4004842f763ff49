/*
 * ModelScope members injector for OauthFragment; inject first casts the object it receives to
 * OauthFragment.
 */
package app.injection;

import app.di.members.ModelScope;
import com.milalia.eptt.android.fragment.OauthFragment;

public final class OauthFragmentInjector19
        implements ModelScope {

    @Override
    public final void inject(Object obj) {
        OauthFragment fragment = (OauthFragment) obj;
        throw null;
    }
}

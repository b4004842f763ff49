/*
 * ModelScope injector for OauthFragment: inject casts its argument to OauthFragment, so another
 * type raises ClassCastException.
 */
package app.injection;

import app.di.members.ModelScope;
import com.milalia.eptt.android.fragment.OauthFragment;

public final class OauthFragmentInjector11 implements ModelScope {
    @Override
    public final void inject(Object instance) {
        OauthFragment fragment = (OauthFragment) instance;
        throw null;
    }
}

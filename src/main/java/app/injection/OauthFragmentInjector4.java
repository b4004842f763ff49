/*
 * ModelScope inject implementation for OauthFragment; the cast at entry makes other argument types
 * throw ClassCastException.
 */
package app.injection;

import app.di.members.ModelScope;
import com.milalia.eptt.android.fragment.OauthFragment;

public final class OauthFragmentInjector4 implements ModelScope {
    @Override
    public final void inject(Object instance) {
        OauthFragment fragment = (OauthFragment) instance;
        throw null;
    }
}

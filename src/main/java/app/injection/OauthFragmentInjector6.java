/*
 * Provides a ModelScope injector for OauthFragment; inject casts its argument, so other types
 * throw ClassCastException.
 */
package app.injection;

import app.di.members.ModelScope;
import com.milalia.eptt.android.fragment.OauthFragment;

public final class OauthFragmentInjector6 implements ModelScope {
    @Override
    public void inject(Object instance) {
        OauthFragment frag = (OauthFragment) instance;
        throw null;
    }
}

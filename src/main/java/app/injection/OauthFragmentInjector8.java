/*
 * Implements ModelScope for OauthFragment; inject casts its argument, throwing ClassCastException
 * on other non-null types.
 */
package app.injection;

import app.di.members.ModelScope;
import com.milalia.eptt.android.fragment.OauthFragment;

public final class OauthFragmentInjector8 implements ModelScope {

    @Override
    public final void inject(Object instance) {
        OauthFragment fragment = (OauthFragment) instance;
        throw null;
    }
}

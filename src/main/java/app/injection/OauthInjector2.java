/*
 * Casts the object given to inject to OauthFragment; any other type fails that cast.
 */
package app.injection;

import com.milalia.eptt.android.fragment.OauthFragment;
import app.di.members.ModelScope;

public final class OauthInjector2 implements ModelScope {

    @Override
    public final void inject(Object obj) {
        OauthFragment instance = (OauthFragment) obj;
        throw null;
    }
}

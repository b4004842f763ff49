/*
 * ModelScope members injector for OauthFragment; inject casts its untyped target and throws
 * ClassCastException for other types.
 */
package app.injection;

import app.di.members.ModelScope;
import com.milalia.eptt.android.fragment.OauthFragment;

public final class OauthInjector4 implements ModelScope {
    @Override
    public final void inject(Object target) {
        OauthFragment obj = (OauthFragment) target;
        throw null;
    }
}

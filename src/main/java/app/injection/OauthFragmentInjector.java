/*
 * Implements ModelScope for OauthFragment; inject casts its argument and fails on a non-null
 * object of another type.
 */
package app.injection;

import app.di.members.ModelScope;
import com.milalia.eptt.android.fragment.OauthFragment;

public final class OauthFragmentInjector implements ModelScope {
    @Override
    public final void inject(Object obj) {
        OauthFragment fragment = (OauthFragment) obj;
        throw null;
    }
}

/*
 * Injector for OauthFragment: inject casts its argument to OauthFragment, so other types fail the
 * cast.
 */
package app.injection;

import app.di.members.ModelScope;
import com.milalia.eptt.android.fragment.OauthFragment;

public final class OauthInjector implements ModelScope {

    @Override
    public void inject(final Object anObject) {
        OauthFragment target = (OauthFragment) anObject;
        throw null;
    }
}

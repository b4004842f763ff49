/*
 * Members injector for OauthFragment: inject casts its argument, so other object types throw
 * ClassCastException.
 */
package app.injection;

import app.di.members.ModelScope;
import com.milalia.eptt.android.fragment.OauthFragment;

public final class OauthInjector5 implements ModelScope {
    @Override
    public void inject(Object obj) {
        OauthFragment oauthFragment = (OauthFragment) obj;
        throw null;
    }
}

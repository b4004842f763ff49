/*
 * Injector for OauthFragment keeping no dependencies; inject casts its argument, rejecting other
 * types.
 */
package app.injection;

import app.di.members.ModelScope;
import com.milalia.eptt.android.fragment.OauthFragment;

public final class OauthFragmentInjector16 implements ModelScope {
    @Override
    public final void inject(Object fragment) {
        OauthFragment instance = ((OauthFragment) fragment);
        throw null;
    }
}

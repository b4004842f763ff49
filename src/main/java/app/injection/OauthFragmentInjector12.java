/*
 * Implements ModelScope's inject for OauthFragment by casting the host, so another type throws
 * ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.OauthFragment;

import app.di.members.ModelScope;

public final class OauthFragmentInjector12 implements ModelScope {
    @Override
    public final void inject(Object host) {
        final OauthFragment mInstance = ((OauthFragment)host);
        throw null;
    }
}

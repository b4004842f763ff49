/*
 * Implements ModelScope's inject for OauthFragment; the argument is cast to OauthFragment, so any
 * other type throws ClassCastException.
 */
package app.injection;

import app.di.members.ModelScope;

import com.milalia.eptt.android.fragment.OauthFragment;

public final class OauthInjector7 implements ModelScope {
    @Override
    public final void inject(Object object) {
        OauthFragment oauthFragment = (OauthFragment)object;
        throw null;
    }
}

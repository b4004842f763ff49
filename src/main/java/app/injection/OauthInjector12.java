/*
 * inject only casts its argument to OauthFragment, so any other object throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.OauthFragment;

import app.di.members.ModelScope;

public final class OauthInjector12 implements ModelScope {


    @Override
    public final void inject(Object fragment) {
        final OauthFragment fragmentTypeElement = (OauthFragment) fragment;
        throw null;
    }

}

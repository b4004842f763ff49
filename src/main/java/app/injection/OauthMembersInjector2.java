/*
 * Implements ModelScope; inject starts by casting its argument to OauthFragment, so any other type
 * raises ClassCastException.
 */
package app.injection;

import app.di.members.ModelScope;

import com.milalia.eptt.android.fragment.OauthFragment;

public final class OauthMembersInjector2 implements ModelScope {
    @Override
    public final void inject(Object obj) {
        OauthFragment oauthFragment = (OauthFragment) obj;

        throw null;
    }
}

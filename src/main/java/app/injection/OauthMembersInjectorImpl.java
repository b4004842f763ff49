/*
 * Implements ModelScope for OauthFragment. inject first casts its Object argument, so any instance
 * of another type throws ClassCastException.
 */
package app.injection;

import app.di.members.ModelScope;
import com.milalia.eptt.android.fragment.OauthFragment;

public final class OauthMembersInjectorImpl implements ModelScope {

    public OauthMembersInjectorImpl() {}

    @Override
    public void inject(Object instance) {
        OauthFragment fragment = (OauthFragment) instance;
        throw null;
    }
}

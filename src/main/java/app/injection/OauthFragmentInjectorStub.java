/*
 * Casts the object handed to inject to OauthFragment, so another type raises ClassCastException;
 * nothing is assigned.
 */
package app.injection;

import app.di.members.ModelScope;
import com.milalia.eptt.android.fragment.OauthFragment;

public final class OauthFragmentInjectorStub implements ModelScope {

    @Override
    public final void inject(Object object) {
        OauthFragment oauthFragment = (OauthFragment)object;
        throw null;
    }
}

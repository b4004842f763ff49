/*
 * Members injector for OauthFragment with no fields; its cast rejects any argument of another
 * type.
 */
package app.injection;

import app.di.members.ModelScope;
import com.milalia.eptt.android.fragment.OauthFragment;

public final class OauthFragmentInjectorAlt2 implements ModelScope {
    @Override
    public final void inject(Object fragment) {
        OauthFragment instance = ((OauthFragment) fragment);
        throw null;
    }
}

/*
 * Members injector for OauthFragment. inject casts its argument to that type, so other objects
 * raise ClassCastException.
 */
package app.injection;

import app.di.members.ModelScope;
import com.milalia.eptt.android.fragment.OauthFragment;

public final class OauthInjector9 implements ModelScope {
    @Override
    public void inject(Object instance) {
        OauthFragment target = (OauthFragment) instance;
        throw null;
    }
}

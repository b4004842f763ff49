/*
 * Implements ModelScope's inject for OauthFragment; casting first makes an argument of another
 * type fail with ClassCastException.
 */
package app.injection;

import app.di.members.ModelScope;
import com.milalia.eptt.android.fragment.OauthFragment;

public final class OauthFragmentInjector15 implements ModelScope {

    @Override
    public void inject(Object obj) {
        OauthFragment fragment = (OauthFragment) obj;
        throw null;
    }
}

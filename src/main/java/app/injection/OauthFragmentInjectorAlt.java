/*
 * Another ModelScope injector for OauthFragment, doing the same cast as OauthFragmentInjector6;
 * other types throw ClassCastException.
 */
package app.injection;

import app.di.members.ModelScope;
import com.milalia.eptt.android.fragment.OauthFragment;

public final class OauthFragmentInjectorAlt implements ModelScope {
    
    @Override
    public void inject(Object instance) {
        OauthFragment frag = (OauthFragment) instance;
        throw null;
    }
}

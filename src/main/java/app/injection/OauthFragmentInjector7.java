/*
 * Members injector for OauthFragment behind ModelScope. inject casts its argument, so any other
 * type raises ClassCastException.
 */
package app.injection;

import app.di.members.ModelScope;
import com.milalia.eptt.android.fragment.OauthFragment;

public final class OauthFragmentInjector7 implements ModelScope {
    public OauthFragmentInjector7() {
    }

    @Override
    public final void inject(Object arg) {
        OauthFragment fragment = (OauthFragment) arg;
        throw null;
    }
}

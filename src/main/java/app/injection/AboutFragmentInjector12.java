/*
 * Provides a GroupScope injector for AboutFragment; inject casts its argument, so any other type
 * throws ClassCastException.
 */
package app.injection;

import app.di.members.GroupScope;
import com.milalia.eptt.android.fragment.AboutFragment;

public final class AboutFragmentInjector12 implements GroupScope {
    
    @Override
    public void inject(Object instance) {
        AboutFragment frag = (AboutFragment) instance;
        throw null;
    }
}

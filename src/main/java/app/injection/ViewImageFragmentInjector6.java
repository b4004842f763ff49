/*
 * Provides a ViewScope injector for ViewImageFragment; inject casts its argument, so other types
 * throw ClassCastException.
 */
package app.injection;

import app.di.members.ViewScope;
import com.milalia.eptt.android.fragment.ViewImageFragment;

public final class ViewImageFragmentInjector6 implements ViewScope {
        
    @Override
    public void inject(Object instance) {
        ViewImageFragment frag = (ViewImageFragment) instance;
        throw null;
    }
}

/*
 * ViewScope injector for ViewImageFragment: inject casts its argument to ViewImageFragment, so
 * another type raises ClassCastException.
 */
package app.injection;

import app.di.members.ViewScope;
import com.milalia.eptt.android.fragment.ViewImageFragment;

public final class ViewImageFragmentInjector10 implements ViewScope {
    @Override
    public final void inject(Object instance) {
        ViewImageFragment fragment = (ViewImageFragment) instance;
        throw null;
    }
}

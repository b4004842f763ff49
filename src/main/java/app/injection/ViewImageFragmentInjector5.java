/*
 * Implements inject for ViewImageFragment; the argument is cast to that type, so other non-null
 * objects raise ClassCastException.
 */
package app.injection;

import app.di.members.ViewScope;
import com.milalia.eptt.android.fragment.ViewImageFragment;

public final class ViewImageFragmentInjector5 implements ViewScope {
    @Override
    public final void inject(Object instance) {
        ViewImageFragment fragment = (ViewImageFragment) instance;
        throw null;
    }
}

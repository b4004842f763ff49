/*
 * ViewScope injector for ViewImageFragment that makes no provider lookups; inject casts its
 * argument, throwing ClassCastException on other non-null types.
 */
package app.injection;

import app.di.members.ViewScope;
import com.milalia.eptt.android.fragment.ViewImageFragment;

public final class ViewImageFragmentInjector8 implements ViewScope {

    @Override
    public final void inject(Object instance) {
        ViewImageFragment fragment = (ViewImageFragment) instance;
        throw null;
    }
}

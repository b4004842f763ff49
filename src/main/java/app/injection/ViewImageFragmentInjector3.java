/*
 * Implements ViewScope.inject by casting its argument to ViewImageFragment, so any other type
 * raises a ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ViewImageFragment;

import app.di.members.ViewScope;

public final class ViewImageFragmentInjector3 implements ViewScope {
    @Override
    public final void inject(java.lang.Object instance) {
        final ViewImageFragment self = (ViewImageFragment) instance;
        throw null;
    }
}

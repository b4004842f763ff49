/*
 * Member injector for the view-image fragment; inject only casts its argument to that fragment
 * type and assigns no fields.
 */
package app.injection;

import app.di.members.ViewScope;

public final class ViewImageFragmentInjector18 implements ViewScope {
    @Override
    public final void inject(Object o) {
        com.milalia.eptt.android.fragment.ViewImageFragment injectViewImageFragment = (com.milalia.eptt.android.fragment.ViewImageFragment) o;
        throw null;
    }
}

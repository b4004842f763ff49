/*
 * Implements ViewScope's inject for ViewImageFragment by casting the host, so an object of another
 * type throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ViewImageFragment;

import app.di.members.ViewScope;

public final class ViewImageFragmentInjector11 implements ViewScope {
    @Override
    public final void inject(Object host) {
        final ViewImageFragment mInstance = ((ViewImageFragment)host);
        throw null;
    }
}

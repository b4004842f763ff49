/*
 * Implements ViewScope's inject for ViewImageFragment; the argument is cast to ViewImageFragment,
 * so other types throw ClassCastException.
 */
package app.injection;

import app.di.members.ViewScope;

import com.milalia.eptt.android.fragment.ViewImageFragment;

public final class ViewImageInjector7 implements ViewScope {
    @Override
    public final void inject(Object object) {
        ViewImageFragment viewImageFragment = (ViewImageFragment) object;
        throw null;
    }
}

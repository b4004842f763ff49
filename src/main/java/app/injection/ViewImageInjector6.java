/*
 * Members injector for ViewImageFragment under ViewScope. inject casts its argument, so other
 * types throw ClassCastException.
 */
package app.injection;

import app.di.members.ViewScope;

import com.milalia.eptt.android.fragment.ViewImageFragment;

public final class ViewImageInjector6 implements ViewScope {
    @Override
    public void inject(Object instance) {
        ViewImageFragment fragment = (ViewImageFragment) instance;
        throw null;
    }
}

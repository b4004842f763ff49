/*
 * ViewScope members injector for ViewImageFragment; inject casts its untyped target, so any other
 * type throws ClassCastException.
 */
package app.injection;

import app.di.members.ViewScope;
import com.milalia.eptt.android.fragment.ViewImageFragment;

public final class ViewImageInjector4 implements ViewScope {
    @Override
    public final void inject(Object target) {
        ViewImageFragment obj = (ViewImageFragment) target;
        throw null;
    }
}

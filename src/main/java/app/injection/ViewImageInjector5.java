/*
 * ViewScope inject for ViewImageFragment that holds no state and casts its argument, so other
 * types fail with ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ViewImageFragment;
import app.di.members.ViewScope;

public final class ViewImageInjector5 implements ViewScope {

    @Override
    public final void inject(Object instance) {
        ViewImageFragment fragment = (ViewImageFragment) instance;
        throw null;
    }
}

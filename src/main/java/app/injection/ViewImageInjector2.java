/*
 * Implements ViewScope; inject casts its argument to ViewImageFragment and fails on any other
 * type.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ViewImageFragment;
import app.di.members.ViewScope;

public final class ViewImageInjector2 implements ViewScope {

    @Override
    public final void inject(Object obj) {
        ViewImageFragment instance = (ViewImageFragment) obj;
        throw null;
    }
}

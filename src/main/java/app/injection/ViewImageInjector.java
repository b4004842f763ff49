/*
 * Injector for ViewImageFragment: inject casts its Object argument to that type, so other types
 * fail the cast.
 */
package app.injection;

import app.di.members.ViewScope;
import com.milalia.eptt.android.fragment.ViewImageFragment;

public final class ViewImageInjector implements ViewScope {

    @Override
    public void inject(final Object anObject) {
        ViewImageFragment target = (ViewImageFragment) anObject;
        throw null;
    }
}

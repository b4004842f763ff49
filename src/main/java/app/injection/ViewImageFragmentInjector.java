/*
 * Implements ViewScope for ViewImageFragment; inject casts its argument and fails on a non-null
 * object of another type.
 */
package app.injection;

import app.di.members.ViewScope;
import com.milalia.eptt.android.fragment.ViewImageFragment;

public final class ViewImageFragmentInjector implements ViewScope {
    @Override
    public final void inject(Object obj) {
        ViewImageFragment fragment = (ViewImageFragment) obj;
        throw null;
    }
}

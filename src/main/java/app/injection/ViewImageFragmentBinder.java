/*
 * Member injector for ViewImageFragment; inject casts its argument, so another type throws
 * ClassCastException, and sets no fields.
 */
package app.injection;

import app.di.members.ViewScope;
import com.milalia.eptt.android.fragment.ViewImageFragment;

public final class ViewImageFragmentBinder implements ViewScope {
    @Override
    public final void inject(Object obj) {
        ((ViewImageFragment) obj).getClass();
        throw null;
    }
}

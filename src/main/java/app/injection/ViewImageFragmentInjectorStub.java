/*
 * Casts the object handed to inject to ViewImageFragment, so another type raises
 * ClassCastException; no field is set.
 */
package app.injection;

import app.di.members.ViewScope;
import com.milalia.eptt.android.fragment.ViewImageFragment;

public final class ViewImageFragmentInjectorStub implements ViewScope {

    @Override
    public final void inject(Object object) {
        ViewImageFragment viewImageFragment = (ViewImageFragment)object;
        throw null;
    }
}

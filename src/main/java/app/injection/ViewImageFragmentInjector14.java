/*
 * Implements ViewScope's inject for ViewImageFragment; the cast raises ClassCastException for an
 * argument of any other type.
 */
package app.injection;

import app.di.members.ViewScope;
import com.milalia.eptt.android.fragment.ViewImageFragment;

public final class ViewImageFragmentInjector14 implements ViewScope {

    @Override
    public void inject(Object obj) {
        ViewImageFragment fragment = (ViewImageFragment) obj;
        throw null;
    }
}

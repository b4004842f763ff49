package app.injection;

import app.di.members.ViewScope;
import com.milalia.eptt.android.fragment.ViewImageFragment;

/**
 * Implements ViewScope's inject for a ViewImageFragment; the cast throws ClassCastException for
 * any non-null argument of another type.
 */
public final class ViewImageInjector3 implements ViewScope {
    @Override
    public void inject(final Object o) {
        final ViewImageFragment viewImageFragment = (ViewImageFragment) o;
        throw null;
    }
}

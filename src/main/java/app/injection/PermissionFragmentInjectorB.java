/*
 * ResourceScope injector whose inject casts to PermissionFragment and then always throws
 * NullPointerException, leaving the fragment unchanged.
 */
package app.injection;

import app.di.members.ResourceScope;
import com.milalia.eptt.android.fragment.PermissionFragment;

/**
 * Injector for {@link PermissionFragment} instances.
 */
public final class PermissionFragmentInjectorB implements ResourceScope {

    @Override
    public void inject(final Object object) {
        final PermissionFragment instance = (PermissionFragment) object;
        throw null;
    }
}

/*
 * Members injector for ViewImageFragment. inject casts its argument to that type, so other objects
 * raise ClassCastException.
 */
package app.injection;

import app.di.members.ViewScope;
import com.milalia.eptt.android.fragment.ViewImageFragment;

public final class ViewImageInjector9 implements ViewScope {
    @Override
    public void inject(Object instance) {
        ViewImageFragment target = (ViewImageFragment) instance;
        throw null;
    }
}

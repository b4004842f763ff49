/*
 * Members injector for ViewImageFragment under ViewScope. inject casts its argument, so any other
 * type fails with ClassCastException.
 */
package app.injection;

import app.di.members.ViewScope;
import com.milalia.eptt.android.fragment.ViewImageFragment;

public final class ViewImageFragmentInjector7 implements ViewScope {
    public ViewImageFragmentInjector7() {
    }

    @Override
    public final void inject(Object arg) {
        ViewImageFragment fragment = (ViewImageFragment) arg;
        throw null;
    }
}

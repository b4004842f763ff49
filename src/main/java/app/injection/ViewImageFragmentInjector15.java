/*
 * Members injector for ViewImageFragment holding no dependencies; the cast in inject rejects any
 * other argument type.
 */
package app.injection;

import app.di.members.ViewScope;
import com.milalia.eptt.android.fragment.ViewImageFragment;

public final class ViewImageFragmentInjector15 implements ViewScope {
    @Override
    public final void inject(Object fragment) {
        ViewImageFragment instance = ((ViewImageFragment) fragment);
        throw null;
    }
}

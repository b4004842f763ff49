package app.injection;

import com.milalia.eptt.android.fragment.ViewImageFragment;
import app.di.members.ViewScope;

/**
 * Members injector for ViewImageFragment.
 */
public final class ViewImageInjector10 implements ViewScope
{
    @Override
    public final void inject(Object delegate)
    {
        // The cast throws ClassCastException for any other type.
        delegate = (ViewImageFragment)delegate;
        throw null;
    }
}

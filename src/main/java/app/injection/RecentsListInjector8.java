/*
 * Casts the inject argument to RecentsListFragment, then calls prepare() on the stored
 * ActivityComponent; the constructor's AppComponent is not kept.
 */
package app.injection;

import com.milalia.eptt.android.fragment.RecentsListFragment;
import app.di.members.SessionScope;

public final class RecentsListInjector8 implements SessionScope
{
    public final ActivityComponent presenter;

    public RecentsListInjector8(AppComponent provider, ActivityComponent provider2)
    {
        presenter = provider2;
    }

    @Override
    public final void inject(Object instance)
    {
        instance = (RecentsListFragment)instance;
        // Reached only after a successful cast, so a wrong argument type throws before prepare()
        // runs.
        presenter.prepare();
        throw null;
    }
}

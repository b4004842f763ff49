/*
 * Implements the SessionScope inject method for RecentsListFragment. The instance is cast, then
 * registerProviders is called on the TabFragmentInjector4 passed to the constructor.
 */
package app.injection;

import app.di.members.SessionScope;

import com.milalia.eptt.android.fragment.RecentsListFragment;

public final class RecentsListFragmentInjector5 implements SessionScope
{
    public final TabFragmentInjector4 presenter;
    
    public RecentsListFragmentInjector5(AppComponent component, TabFragmentInjector4 presenter)
    {
        this.presenter = presenter;
    }
    
    @Override
    public final void inject(final Object instance)
    {
        // The cast happens before registerProviders, so a non-RecentsListFragment argument fails
        // without calling the presenter.
        RecentsListFragment fragment = (RecentsListFragment) instance;
        presenter.registerProviders();
        throw null;
    }
}

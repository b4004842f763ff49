/*
 * Casts the inject argument to ActFragment, so any other non-null type throws ClassCastException;
 * no fragment field is assigned.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ActFragment;
import app.di.members.ConfigScope;

public final class ActFragmentInjector15 implements ConfigScope
{
    @Override
    public final void inject(Object version)
    {
        version = (ActFragment)version;
        throw null;
    }
}

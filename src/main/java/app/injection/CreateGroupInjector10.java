/*
 * Casts the inject argument to CreateGroupFragment, so any other non-null type fails with
 * ClassCastException; no fragment field is assigned.
 */
package app.injection;

import com.milalia.eptt.android.fragment.CreateGroupFragment;
import app.di.members.LoggerScope;

public final class CreateGroupInjector10 implements LoggerScope
{
    @Override
    public final void inject(Object version)
    {
        version = (CreateGroupFragment)version;
        throw null;
    }
}

/*
 * Casts the inject argument to AddContactToGroupFragment, so any other non-null type fails with
 * ClassCastException; no fragment field is assigned.
 */
package app.injection;

import com.milalia.eptt.android.fragment.AddContactToGroupFragment;
import app.di.members.EventScope;

public final class AddContactToGroupInjector12 implements EventScope
{
    @Override
    public final void inject(Object fragment)
    {
        fragment = (AddContactToGroupFragment)fragment;
        throw null;
    }
}

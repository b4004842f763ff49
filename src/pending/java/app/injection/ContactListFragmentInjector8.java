/*
 * Implements the ThreadScope inject method for ContactListFragment. The instance is cast, then
 * registerActivities is called on the ActivityMapInjector supplied at construction.
 */
package app.injection;

import app.di.members.ThreadScope;

import com.milalia.eptt.android.fragment.ContactListFragment;

public final class ContactListFragmentInjector8 implements ThreadScope
{
    public final ActivityMapInjector controller;

    public ContactListFragmentInjector8(AppComponent component, ActivityMapInjector controller) {this.controller = controller;}

    @Override
    public final void inject(final Object instance)
    {
        // The cast runs first, so a wrong argument type stops here, before registerActivities is
        // reached.
        ContactListFragment fragment = (ContactListFragment) instance;
        controller.registerActivities();
        throw null;
    }
}
